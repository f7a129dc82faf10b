/*
 * Fills device-status rows from device records, showing the device name, install time and a status
 * word with a matching color and shape. The control-set and data panels are hidden on every
 * binding. A status of 1 shows online in green. Any other status shows offline in red, and a
 * missing status shows a "none" label, also in red.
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
import com.brivavio.agricultureyaxi.bean.XingYouBean;

import java.util.List;

public class ShaChongJianCeAdapter extends BaseQuickAdapter<XingYouBean.Data, BaseViewHolder> {
    public ShaChongJianCeAdapter(int layoutResId, @Nullable List<XingYouBean.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XingYouBean.Data item) {
        LinearLayoutCompat rlControlSet = helper.getView(R.id.rl_control_set);
        // Both panels are hidden on each binding rather than once, so a recycled row always ends
        // up with them hidden.
        rlControlSet.setVisibility(View.GONE);
        LinearLayoutCompat rlData = helper.getView(R.id.rl_data);
        rlData.setVisibility(View.GONE);

        helper.setText(R.id.tv_name, item.getDeviceCodeName());
        // The create time is shown exactly as the record holds it, with no formatting applied.
        helper.setText(R.id.tv_time, "安装时间：" + item.getCreateTime());

        AppCompatTextView tvStatus = helper.getView(R.id.tv_status);
        View view = helper.getView(R.id.view);
        // The null check has to come first, because unboxing a null status for the comparison
        // would throw.
        if (item.getDeviceCodeStatus() != null) {
            if ((int) item.getDeviceCodeStatus() == 1) {
                tvStatus.setText("在线");
                tvStatus.setTextColor(Color.parseColor("#32B692"));
                view.setBackgroundResource(R.drawable.shape_green_corner5);
            } else {
                tvStatus.setText("离线");
                tvStatus.setTextColor(Color.parseColor("#FF3E3E"));
                view.setBackgroundResource(R.drawable.shape_red_corner5);
            }
        } else {
            tvStatus.setText("暂无");
            tvStatus.setTextColor(Color.parseColor("#FF3E3E"));
            view.setBackgroundResource(R.drawable.shape_red_corner5);
        }
    }
}
