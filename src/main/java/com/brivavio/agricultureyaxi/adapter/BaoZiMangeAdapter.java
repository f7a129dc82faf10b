/*
 * Lists spore devices as selectable text chips, one row per SporeDeviceBean.Data showing its
 * device address name. The adapter keeps one selected index. convert compares each row's layout
 * position with that index to choose the green or the white style, and setPosition changes the
 * index and redraws every row.
 */
package com.brivavio.agricultureyaxi.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.bean.SporeDeviceBean;

import java.util.List;

//孢子管理
public class BaoZiMangeAdapter extends BaseQuickAdapter<SporeDeviceBean.Data, BaseViewHolder> {
    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted until
     * setPosition is called.
     */
    private  int position;

    public BaoZiMangeAdapter(int layoutResId, List<SporeDeviceBean.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SporeDeviceBean.Data bean) {

        // Concatenating with "" makes a null name show as the text "null" instead of passing null
        // to setText.
        holder.setText(R.id.tv_device,bean.getDeviceAddrName()+"");
        AppCompatTextView tv_device = holder.getView(R.id.tv_device);
        if (position ==holder.getLayoutPosition()) {
            // Both branches set the background and the text colour, so a recycled view never keeps
            // the style of the row it showed before.
            tv_device.setBackgroundResource(R.drawable.shape_green_corner5);
            tv_device.setTextColor(Color.parseColor("#F2F2F2"));

        } else {
            tv_device.setBackgroundResource(R.drawable.shape_white_corner5);
            tv_device.setTextColor(Color.parseColor("#333333"));

        }
    }
    public void setPosition(int position)
    {
        this.position =position;
        // A full refresh is needed because both the old and the new selected rows must be rebound
        // to swap their styles.
        this.notifyDataSetChanged();
    }


}
