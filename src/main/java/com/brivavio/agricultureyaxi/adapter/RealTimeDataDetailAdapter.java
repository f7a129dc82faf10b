/*
 * Renders one device's readings as cards, each showing the register name and unit, an icon loaded
 * from the image host, and a background picked by row position. A wind-direction register shows
 * its value in a separate text view and hides the normal data view.
 */
package com.brivavio.agricultureyaxi.adapter;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.bean.FindNewestBean;

import java.text.DecimalFormat;
import java.util.List;

public class RealTimeDataDetailAdapter extends BaseQuickAdapter<FindNewestBean.Data,BaseViewHolder> {
    DecimalFormat df = new DecimalFormat("##0");
    private Context context;
    public RealTimeDataDetailAdapter(Context context, int layoutResId, List<FindNewestBean.Data> data) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FindNewestBean.Data item) {
        AppCompatTextView tv_data = helper.getView(R.id.tv_data);
        AppCompatTextView tv_wind = helper.getView(R.id.tv_wind);
        // Rows are told apart by exact match on the register name. Both views get their visibility
        // on every bind because a recycled row may still carry the other row kind's settings.
        if (item.getRegisterName().equals("风向")){
            tv_wind.setVisibility(View.VISIBLE);
            tv_data.setVisibility(View.GONE);
            tv_wind.setText(item.getData());
        }else {
            tv_wind.setVisibility(View.GONE);
            tv_data.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_temp,item.getRegisterName());
        helper.setText(R.id.tv_unit,"单位："+item.getRegisterTypeUnit());

        AppCompatImageView iv_icon = helper.getView(R.id.iv_icon);
        // the first of comma-separated paths is loaded
        if (item.getImageUrl().contains(",")){
            // The path before the first comma, e.g. "a.png," or "a.png,b.png" gives "a.png".
            String s = item.getImageUrl().substring(0, item.getImageUrl().indexOf(","));
            Glide.with(context).load("https://images.example:8084/"+s).into(iv_icon);
        }else {
            Glide.with(context).load("https://images.example:8084/"+item.getImageUrl()).into(iv_icon);
        }

        AppCompatImageView iv_bg = helper.getView(R.id.iv_bg);
        // Order matters: even positions match first, so the later tests only see odd positions;
        // e.g. 0 and 6 give param2, 3 and 9 give param3, 5 and 25 give param4, 7 gives param1, and
        // 1 gives param8.
        if (helper.getLayoutPosition()%2==0){
            iv_bg.setBackgroundResource(R.mipmap.param2);
        }else if (helper.getLayoutPosition()%3==0){
            iv_bg.setBackgroundResource(R.mipmap.param3);
        }else if (helper.getLayoutPosition()%5==0){
            iv_bg.setBackgroundResource(R.mipmap.param4);
        }else if (helper.getLayoutPosition()%7==0){
            iv_bg.setBackgroundResource(R.mipmap.param1);
        }else if (helper.getLayoutPosition()%8==0){
            iv_bg.setBackgroundResource(R.mipmap.param5);
        }else {
            iv_bg.setBackgroundResource(R.mipmap.param8);
        }

        // tv_data receives the raw data string for every row, including wind rows where it stays
        // hidden.
        if (SPUtils.getInstance().getString("userId").equals("117")){
            helper.setText(R.id.tv_data,item.getData());
        }else {
            helper.setText(R.id.tv_data,item.getData());
        }

    }
}
