/*
 * Binds one real device record per row. Each row shows the equipment name, an online or offline
 * label with its text colour and indicator drawable taken from the record's state flag, and the
 * factory month after an install-time label. The history area is hidden on every row.
 */
package com.brivavio.agricultureyaxi.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.bean.DeviceListBean;

import java.util.List;

public class ShuiFeiMangeAdapter extends BaseQuickAdapter<DeviceListBean .Data, BaseViewHolder> {

    public ShuiFeiMangeAdapter(int res, List<DeviceListBean.Data> list) {
        super(res, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceListBean .Data item) {

        LinearLayoutCompat rl_history = helper.getView(R.id.rl_history);
        // The history area is hidden on every bind, so a recycled holder never shows it.
        rl_history.setVisibility(View.GONE);

        helper.setText(R.id.tv_name, item.getEquipmentName());


        AppCompatTextView tv_status = helper.getView(R.id.tv_status);
        View mView = helper.getView(R.id.view);
        // The flag sets the label, colour and drawable together in both branches, so a recycled
        // row is fully reset whichever state it had before.
        if (item.isDtuState()) {
            tv_status.setText("在线");
            tv_status.setTextColor(Color.parseColor("#32B692"));
            mView.setBackgroundResource(R.drawable.shape_green_corner5);
        } else {
            tv_status.setText("离线");
            tv_status.setTextColor(Color.parseColor("#FF3E3E"));
            mView.setBackgroundResource(R.drawable.shape_red_corner5);
        }

        helper.setText(R.id.tv_time, "安装时间：" + item.getFactoryMonth());

    }

}
