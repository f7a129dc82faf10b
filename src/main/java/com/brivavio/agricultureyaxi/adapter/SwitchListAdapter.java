/*
 * Binds each switch register record to a list row that shows its name, a mode label, mode-specific
 * label/value rows and an on/off indicator. BaseQuickAdapter calls convert once per bound row.
 * convert first hides ll_one and ll_two, and then registerModel picks which groups are shown and
 * what text they hold. The on/off state comes from switchStatus when it is non-empty and otherwise
 * from the item's data field; "0" means off in both cases.
 */
package com.brivavio.agricultureyaxi.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.bean.FindNewestBean;

import java.util.List;

public class SwitchListAdapter extends BaseQuickAdapter<FindNewestBean.Data, BaseViewHolder> {
    /**
     * The layout passed here must contain every view id that convert looks up, because getView is
     * called for each of them on every bind.
     */
    public SwitchListAdapter(int layoutResId, @Nullable List<FindNewestBean.Data> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, FindNewestBean.Data item) {


        // Views are looked up on every bind. The holder is reused for other items, so the
        // visibility and text set below replace what an earlier item left on the row.
        LinearLayoutCompat ll_one = holder.getView(R.id.ll_one);
        LinearLayoutCompat ll_two = holder.getView(R.id.ll_two);
        LinearLayoutCompat ll_t = holder.getView(R.id.ll_t);


        AppCompatTextView text1 = holder.getView(R.id.text1);
        AppCompatTextView text2 = holder.getView(R.id.text2);

        LinearLayoutCompat lloneTwo = holder.getView(R.id.ll_one_two);
        AppCompatTextView text3 = holder.getView(R.id.text3);
        AppCompatTextView text4 = holder.getView(R.id.text4);

        AppCompatTextView text5 = holder.getView(R.id.text5);
        AppCompatTextView text6 = holder.getView(R.id.text6);

        AppCompatImageView ivStatus = holder.getView(R.id.iv_status);


        //手动模式 只有控制 定时模式有开启时间和运行分钟   参数模式有关联参数、开启、结束
        ll_one.setVisibility(View.GONE);
        ll_two.setVisibility(View.GONE);
        holder.setText(R.id.tv_name, item.getRegisterName());

        //0-手动模式、1-时间模式、2-参数模式、4-多时间模式
        if (item.getRegisterModel() == 0) {
            holder.setText(R.id.tv_model, "手动模式");
            ll_two.setVisibility(View.VISIBLE);
            ll_t.setVisibility(View.GONE);
        } else if (item.getRegisterModel() == 1) {
            holder.setText(R.id.tv_model, "时间模式");
            ll_one.setVisibility(View.VISIBLE);
            lloneTwo.setVisibility(View.VISIBLE);
            ll_two.setVisibility(View.VISIBLE);
            ll_t.setVisibility(View.GONE);
            text1.setText("开启时间 :");
            text2.setText("" + item.getOpenTime());

            text3.setText("持续时间 :");
            text4.setText("" + item.getOperationTime());

        } else if (item.getRegisterModel() == 2) {
            holder.setText(R.id.tv_model, "参数模式");
            ll_one.setVisibility(View.VISIBLE);
            lloneTwo.setVisibility(View.VISIBLE);
            ll_two.setVisibility(View.VISIBLE);
            ll_t.setVisibility(View.VISIBLE);

            text1.setText("关联参数 :");
            text2.setText("" + item.getAssociationRegisterInfoName());
            text3.setText("开启条件 :");
            text4.setText("" + item.getOpenExpression());
            text5.setText("关闭条件 :");
            text6.setText("" + item.getCloseExpression());


        } else if (item.getRegisterModel() == 4) {
            holder.setText(R.id.tv_model, "多时间模式");
            ll_one.setVisibility(View.VISIBLE);
            ll_two.setVisibility(View.VISIBLE);
            ll_t.setVisibility(View.GONE);
            lloneTwo.setVisibility(View.GONE);

            text1.setText(item.getMoreTimePartDesc());
            text2.setText("");

        } else {
            holder.setText(R.id.tv_model, "未知");
        }


        AppCompatTextView tvStatus = holder.getView(R.id.tv_status);
        // For example, switchStatus "1" gives ic_on and a green 开启. If switchStatus is "", the
        // check falls through to getData(), so data "0" gives ic_off and a red 关闭. Any value other
        // than "0" counts as on.
        if (!TextUtils.isEmpty(item.getSwitchStatus())) {
            if (item.getSwitchStatus().equals("0")) {
                ivStatus.setImageResource(R.mipmap.ic_off);
                tvStatus.setText("关闭");
                tvStatus.setTextColor(Color.parseColor("#ff0000"));

            } else {
                ivStatus.setImageResource(R.mipmap.ic_on);
                tvStatus.setText("开启");
                tvStatus.setTextColor(Color.parseColor("#11AF7E"));
            }
        } else {
            if (item.getData().equals("0")) {
                ivStatus.setImageResource(R.mipmap.ic_off);
                tvStatus.setText("关闭");
                tvStatus.setTextColor(Color.parseColor("#ff0000"));

            } else {
                ivStatus.setImageResource(R.mipmap.ic_on);
                tvStatus.setText("开启");
                tvStatus.setTextColor(Color.parseColor("#11AF7E"));
            }
        }


    }
}
