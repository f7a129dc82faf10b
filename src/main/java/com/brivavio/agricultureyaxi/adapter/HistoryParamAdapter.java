/*
 * Binds parameter tiles from FindNewestBean.Data. Each tile gets the register name, an icon loaded
 * with Glide from a server path, a background picked from the row position, and a status marker.
 * The marker is green only for the selected row. setPosition stores the selected index and rebinds
 * every row, so the previously selected tile turns grey.
 */
package com.brivavio.agricultureyaxi.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.bean.FindNewestBean;

import java.util.List;

public class HistoryParamAdapter extends BaseQuickAdapter<FindNewestBean.Data, BaseViewHolder> {

    /**
     * Selected row index. It is never initialized, so it starts at 0 and the first tile shows as
     * selected before setPosition is called.
     */
    private int position;
    private Context context;

    public HistoryParamAdapter(Context context,int layoutResId, @Nullable List<FindNewestBean.Data> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, FindNewestBean.Data item) {
        AppCompatImageView ivIcon = holder.getView(R.id.iv_icon);
        AppCompatImageView iv_status = holder.getView(R.id.iv_status);
        AppCompatTextView tv_param_name = holder.getView(R.id.tv_param_name);
        tv_param_name.setText(item.getRegisterName());
        AppCompatImageView iv_bg = holder.getView(R.id.iv_bg);

        // The first matching divisor picks the background. Even positions get param2, then odd
        // multiples of 3, 5 and 7 are checked in that order. For example, 4 gives param2, 9 and 15
        // give param3, 25 gives param4, 7 gives param1, and 1 or 11 give param8.
        if (holder.getLayoutPosition() % 2 == 0) {
            iv_bg.setBackgroundResource(R.mipmap.param2);
         } else if ((holder.getLayoutPosition()) % 3 == 0) {
            iv_bg.setBackgroundResource(R.mipmap.param3);

        }else if ((holder.getLayoutPosition()) % 5 == 0) {
            iv_bg.setBackgroundResource(R.mipmap.param4);
        }else if ((holder.getLayoutPosition()) % 7== 0) {
            iv_bg.setBackgroundResource(R.mipmap.param1);
        }else if ((holder.getLayoutPosition()) % 8 == 0) {
            iv_bg.setBackgroundResource(R.mipmap.param5);
        }  else {
            iv_bg.setBackgroundResource(R.mipmap.param8);
        }

        // Image paths are relative and get the server prefix. An empty or null path clears the
        // icon a recycled holder may still show.
        if(!TextUtils.isEmpty(item.getImageUrl())){
            Glide.with(context)
                    .load("https://agri-server.example:8084/"+item.getImageUrl())
                    .into(ivIcon);
        }else {
            Glide.with(context).clear(ivIcon);
        }

        // Comparing against the stored index on every bind means only one tile can hold the green
        // marker at a time.
        if(position==holder.getLayoutPosition()){
            iv_status.setBackgroundResource(R.drawable.shape_green_corner5);
        }else {
            iv_status.setBackgroundResource(R.drawable.shape_grey_corner5_strok);
        }
    }

    /**
     * Rebinds all rows instead of only the old and new index, so both the old and the new
     * selection are redrawn.
     */
    public void setPosition(int position) {
        this.position = position;
        notifyDataSetChanged();
    }
}
