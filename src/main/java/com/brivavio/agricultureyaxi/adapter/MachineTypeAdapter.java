/*
 * Shows each processing type's name with a check or uncheck icon, driven by the item's string
 * selection flag.
 */
package com.brivavio.agricultureyaxi.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.bean.MachineTypeBean;

import java.util.List;

public class MachineTypeAdapter extends BaseQuickAdapter<MachineTypeBean.Data, BaseViewHolder> {

    public MachineTypeAdapter(int layoutResId, @Nullable List<MachineTypeBean.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MachineTypeBean.Data item) {
        helper.setText(R.id.tv_name, item.getName());
        AppCompatImageView iv_check = helper.getView(R.id.iv_check);
        // "0" gives the unchecked icon and any other value the checked one. getIsSelect() must not
        // be null, since equals is called on it.
        if (item.getIsSelect().equals("0")){
            iv_check.setImageResource(R.mipmap.ic_uncheck);
        }else {
            iv_check.setImageResource(R.mipmap.ic_check);
        }
    }
}
