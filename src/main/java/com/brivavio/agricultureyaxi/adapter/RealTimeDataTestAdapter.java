/*
 * Fills device-status rows with a fixed name, install date and online or offline status chosen by
 * layout position; the item string is not read. Positions 0 to 2 each have their own entry, and
 * every later position repeats the fourth device. When the type is "0" or "1", the control-set
 * panel of each row is hidden.
 */
package com.brivavio.agricultureyaxi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;

import java.util.List;

public class RealTimeDataTestAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * The constructor overwrites this default, so a null passed in would throw at the equals call
     * in convert.
     */
    private String type = "";

    public RealTimeDataTestAdapter(Context context, int layoutResId, @Nullable List<String> data,
                                   String type) {
        super(layoutResId, data);
        this.context = context;
        this.type = type;
    }

    private Context context;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        LinearLayoutCompat rl_control_set = helper.getView(R.id.rl_control_set);
        // The panel is only ever hidden and never made visible again here. Because the type is
        // fixed for the adapter's lifetime, every row gets the same treatment.
        if (type.equals("0") || type.equals("1")) {
            rl_control_set.setVisibility(View.GONE);
        }
        AppCompatTextView tvStatus = helper.getView(R.id.tv_status);
        View view = helper.getView(R.id.view);

        if (helper.getLayoutPosition() == 0) {
            helper.setText(R.id.tv_name, "设备监测1");
            helper.setText(R.id.tv_time, "安装时间：2023-09-05");
            // Online rows pair a green text color with the green corner shape. Offline rows pair
            // red with the red shape, so the two always change together.
            tvStatus.setText("在线");
            tvStatus.setTextColor(Color.parseColor("#32B692"));
            view.setBackgroundResource(R.drawable.shape_green_corner5);
        } else if (helper.getLayoutPosition() == 1) {
            helper.setText(R.id.tv_name, "设备监测2");
            helper.setText(R.id.tv_time, "安装时间：2023-09-05");
            tvStatus.setText("离线");
            tvStatus.setTextColor(Color.parseColor("#FF3E3E"));
            view.setBackgroundResource(R.drawable.shape_red_corner5);
        } else if (helper.getLayoutPosition() == 2) {
            helper.setText(R.id.tv_name, "设备监测3");
            helper.setText(R.id.tv_time, "安装时间：2023-09-06");
            tvStatus.setText("离线");
            tvStatus.setTextColor(Color.parseColor("#FF3E3E"));
            view.setBackgroundResource(R.drawable.shape_red_corner5);
        } else {
            helper.setText(R.id.tv_name, "设备监测4");
            helper.setText(R.id.tv_time, "安装时间：2023-09-06");
            tvStatus.setText("在线");
            tvStatus.setTextColor(Color.parseColor("#32B692"));
            view.setBackgroundResource(R.drawable.shape_green_corner5);
        }
    }
}
