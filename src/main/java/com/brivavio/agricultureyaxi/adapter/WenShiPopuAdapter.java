/*
 * Fills each row of a popup list with the camera name of one camera type entry, in tv_name.
 */
package com.brivavio.agricultureyaxi.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.bean.CameraTypeBean;

import java.util.List;

public class WenShiPopuAdapter extends BaseQuickAdapter<CameraTypeBean.Data, BaseViewHolder> {
    public WenShiPopuAdapter(int layoutResId, @Nullable List<CameraTypeBean.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CameraTypeBean.Data item) {
        // The name is the only field read from the item, so the layout needs only a tv_name view
        // for this adapter.
        holder.setText(R.id.tv_name, item.getCameraName());

    }
}
