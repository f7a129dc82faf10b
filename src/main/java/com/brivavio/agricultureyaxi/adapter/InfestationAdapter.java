/*
 * Shows one line per row: the insect name of each InfestationBean.Data, placed in the tv_name
 * view. Nothing else about the item is bound.
 */
package com.brivavio.agricultureyaxi.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.bean.InfestationBean;

import java.util.List;

public class InfestationAdapter extends BaseQuickAdapter<InfestationBean.Data, BaseViewHolder> {
    public InfestationAdapter(int layoutResId, @Nullable List<InfestationBean.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, InfestationBean.Data item) {
            holder.setText(R.id.tv_name,item.getInsectName());

    }
}
