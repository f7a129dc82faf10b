/*
 * Binds each AddPestBean to a list row by writing only its name, after a fixed label, into
 * tv_name; the row layout is the resource id given to the constructor.
 */
package com.brivavio.agricultureyaxi.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.bean.AddPestBean;

import java.util.List;

public class PestAnalysicAdapter extends BaseQuickAdapter<AddPestBean, BaseViewHolder> {

    public PestAnalysicAdapter(int layoutResId, List<AddPestBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddPestBean item) {
        helper.setText(R.id.tv_name,"昆虫名称："+item.getName());
    }
}
