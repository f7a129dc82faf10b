/*
 * Lists devices by equipment name and highlights one row. setPosition stores the chosen index and
 * forces a full rebind. convert then paints the row whose layout position equals that index green
 * with light text, and every other row white with dark text.
 */
package com.brivavio.agricultureyaxi.adapter;

import android.graphics.Color;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.bean.PestMangeBean;

import java.util.List;

public class PestMangeAdapter extends BaseQuickAdapter<PestMangeBean.Data, BaseViewHolder> {

    public PestMangeAdapter(int layoutResId, List<PestMangeBean.Data> data) {
        super(layoutResId, data);
    }

    /**
     * Index of the highlighted row; it starts at 0, so the first row is highlighted before
     * setPosition is ever called.
     */
    private int position;

    @Override
    protected void convert(BaseViewHolder helper, PestMangeBean.Data item) {
        helper.setText(R.id.tv_device,item.getEquipmentName()+"");
        AppCompatTextView tv_device = helper.getView(R.id.tv_device);
        if (position == helper.getLayoutPosition()){
            tv_device.setBackgroundResource(R.drawable.shape_green_corner5);
            tv_device.setTextColor(Color.parseColor("#F2F2F2"));
        }else {
            tv_device.setBackgroundResource(R.drawable.shape_white_corner5);
            tv_device.setTextColor(Color.parseColor("#333333"));
        }
    }

    public void setPosition(int position){
        this.position = position;
        // A full refresh is needed because both the previously highlighted row and the new one
        // must be rebound.
        notifyDataSetChanged();
    }
}
