/*
 * Lists devices with name, online state, install time and address. The type string given at
 * construction decides whether each row's control area is hidden. convert reads only the item's
 * fields and that fixed type.
 */
package com.brivavio.agricultureyaxi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.bean.DeviceListBean;

import java.util.List;

public class RealTimeDataAdapter extends BaseQuickAdapter<DeviceListBean.Data,BaseViewHolder> {
    private Context context;
    private String type = "";
    public RealTimeDataAdapter(Context context, int layoutResId, List<DeviceListBean.Data> data,String type) {
        super(layoutResId, data);
        this.context=context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceListBean.Data item) {
        LinearLayoutCompat rl_control_set = helper.getView(R.id.rl_control_set);
        // For types "0", "1" and "2" the control area is hidden; no branch makes it visible, so
        // for any other type it keeps the layout's own visibility.
        if (type.equals("0")||type.equals("1")||type.equals("2")){
            rl_control_set.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_name,item.getEquipmentName());
        AppCompatTextView tv_status = helper.getView(R.id.tv_status);
        View view = helper.getView(R.id.view);
        // The DTU state chooses green online text with a green marker, or red offline text with a
        // red marker.
        if (item.isDtuState()){
            tv_status.setText("在线");
            tv_status.setTextColor(Color.parseColor("#32B692"));
            view.setBackgroundResource(R.drawable.shape_green_corner5);
        }else {
            tv_status.setText("离线");
            tv_status.setTextColor(Color.parseColor("#FF3E3E"));
            view.setBackgroundResource(R.drawable.shape_red_corner5);
        }
        helper.setText(R.id.tv_time,"安装时间："+item.getFactoryMonth());
        helper.setText(R.id.tv_address,"安装位置："+item.getAddress());
    }
}
