/*
 * Fills insect-killer device rows with a fixed name, install date and status chosen by layout
 * position; the item string is not read, and the list only sets the row count. The control-set and
 * data panels are hidden on every row. Positions 0 to 2 each have their own entry, and every later
 * position repeats the fourth device.
 */
package com.brivavio.agricultureyaxi.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;

import java.util.List;

public class ShaChongJianCeTestAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ShaChongJianCeTestAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        LinearLayoutCompat rlControlSet = helper.getView(R.id.rl_control_set);
        // These are hidden on each binding, so recycled rows never show the panels.
        rlControlSet.setVisibility(View.GONE);
        LinearLayoutCompat rlData = helper.getView(R.id.rl_data);
        rlData.setVisibility(View.GONE);

        AppCompatTextView tvStatus = helper.getView(R.id.tv_status);
        View view = helper.getView(R.id.view);

        // Status alternates by position: 0 and 2 are online, while 1 and every position from 3
        // upward are offline.
        if (helper.getLayoutPosition() == 0) {
            helper.setText(R.id.tv_name, "杀虫设备1");
            helper.setText(R.id.tv_time, "安装时间：2023-09-05");
            tvStatus.setText("在线");
            // Green text always pairs with the green corner shape and red text with the red one,
            // so both must be changed together.
            tvStatus.setTextColor(Color.parseColor("#32B692"));
            view.setBackgroundResource(R.drawable.shape_green_corner5);
        } else if (helper.getLayoutPosition() == 1) {
            helper.setText(R.id.tv_name, "杀虫设备2");
            helper.setText(R.id.tv_time, "安装时间：2023-09-05");
            tvStatus.setText("离线");
            tvStatus.setTextColor(Color.parseColor("#FF3E3E"));
            view.setBackgroundResource(R.drawable.shape_red_corner5);
        } else if (helper.getLayoutPosition() == 2) {
            helper.setText(R.id.tv_name, "杀虫设备3");
            helper.setText(R.id.tv_time, "安装时间：2023-09-06");
            tvStatus.setText("在线");
            tvStatus.setTextColor(Color.parseColor("#32B692"));
            view.setBackgroundResource(R.drawable.shape_green_corner5);
        } else {
            helper.setText(R.id.tv_name, "杀虫设备4");
            helper.setText(R.id.tv_time, "安装时间：2023-09-06");
            tvStatus.setText("离线");
            tvStatus.setTextColor(Color.parseColor("#FF3E3E"));
            view.setBackgroundResource(R.drawable.shape_red_corner5);
        }
    }
}
