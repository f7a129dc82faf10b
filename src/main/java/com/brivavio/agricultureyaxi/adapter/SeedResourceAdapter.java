/*
 * Shows only the name of each seed resource entry in the row's name field.
 */
package com.brivavio.agricultureyaxi.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.bean.SeedResourceBean;

import java.util.List;

public class SeedResourceAdapter extends BaseQuickAdapter<SeedResourceBean.Data, BaseViewHolder> {
    public SeedResourceAdapter(int layoutResId, @Nullable List<SeedResourceBean.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SeedResourceBean.Data data) {
        baseViewHolder.setText(R.id.tv_name, data.getName());
    }
}
