/*
 * Fills switch rows with fixed sample content chosen by the row's layout position rather than by
 * the bound string item. Positions 0, 1 and 2 show the manual, time and parameter layouts with set
 * texts and a status. Every later position gets only a name and the 未知 label.
 */
package com.brivavio.agricultureyaxi.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;

import java.util.List;

public class SwitchListTestAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private String pos;

    /**
     * The layout must provide the same view ids that convert looks up for each row.
     */
    public SwitchListTestAdapter(int layoutResId, @Nullable List<String> data, String pos) {
        super(layoutResId, data);
        this.pos = pos;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {


        LinearLayoutCompat ll_one = holder.getView(R.id.ll_one);
        LinearLayoutCompat ll_two = holder.getView(R.id.ll_two);
        LinearLayoutCompat ll_t = holder.getView(R.id.ll_t);


        AppCompatTextView text1 = holder.getView(R.id.text1);
        AppCompatTextView text2 = holder.getView(R.id.text2);
        AppCompatTextView text3 = holder.getView(R.id.text3);
        AppCompatTextView text4 = holder.getView(R.id.text4);

        AppCompatTextView text5 = holder.getView(R.id.text5);
        AppCompatTextView text6 = holder.getView(R.id.text6);

        AppCompatImageView ivStatus = holder.getView(R.id.iv_status);


        //手动模式 只有控制 定时模式有开启时间和运行分钟   参数模式有关联参数、开启、结束
        ll_one.setVisibility(View.GONE);
        ll_two.setVisibility(View.GONE);

        AppCompatTextView tvStatus = holder.getView(R.id.tv_status);
        // The name follows the position: 0 gives 设备开关1, 1 gives 设备开关2, 2 gives 设备开关3, and every
        // position from 3 on gives 设备开关4.
        if (holder.getLayoutPosition() == 0) {
            holder.setText(R.id.tv_name, "设备开关1");
        } else if (holder.getLayoutPosition() == 1) {
            holder.setText(R.id.tv_name, "设备开关2");
        } else if (holder.getLayoutPosition() == 2) {
            holder.setText(R.id.tv_name, "设备开关3");
        } else {
            holder.setText(R.id.tv_name, "设备开关4");
        }


        // Position 0 mirrors manual mode: it shows only ll_two and sets the on icon with a green
        // 开启.
        if (holder.getLayoutPosition() == 0) {
            holder.setText(R.id.tv_model, "手动模式");
            ll_two.setVisibility(View.VISIBLE);
            ll_t.setVisibility(View.GONE);
            ivStatus.setImageResource(R.mipmap.ic_on);
            tvStatus.setText("开启");
            tvStatus.setTextColor(Color.parseColor("#11AF7E"));

        } else if (holder.getLayoutPosition() == 1) {
            holder.setText(R.id.tv_model, "时间模式");
            ll_one.setVisibility(View.VISIBLE);
            ll_two.setVisibility(View.VISIBLE);
            ll_t.setVisibility(View.GONE);
            text1.setText("开启时间 :");
            text2.setText("09:13");

            text3.setText("持续时间 :");
            text4.setText("2分钟");

            ivStatus.setImageResource(R.mipmap.ic_on);
            tvStatus.setText("开启");
            tvStatus.setTextColor(Color.parseColor("#11AF7E"));

        } else if (holder.getLayoutPosition() == 2) {
            holder.setText(R.id.tv_model, "参数模式");
            ll_one.setVisibility(View.VISIBLE);
            ll_two.setVisibility(View.VISIBLE);
            ll_t.setVisibility(View.VISIBLE);

            text1.setText("关联参数 :");
            text2.setText("温度");
            text3.setText("开启条件 :");
            text4.setText(">=25");
            text5.setText("关闭条件 :");
            text6.setText("<=19");

            ivStatus.setImageResource(R.mipmap.ic_off);
            tvStatus.setText("关闭");
            tvStatus.setTextColor(Color.parseColor("#ff0000"));


        } else {
            holder.setText(R.id.tv_model, "未知");
        }

    }
}
