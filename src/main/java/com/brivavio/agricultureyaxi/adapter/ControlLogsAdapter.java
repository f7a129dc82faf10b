/*
 * Binds OperateLogBean.Data.Content entries to rows showing the person's name, the operation
 * content and the operation time. Implementing LoadMoreModule enables the list library's load-more
 * support, so more log pages can be appended at the end.
 */
package com.brivavio.agricultureyaxi.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.bean.OperateLogBean;

import java.util.List;

public class ControlLogsAdapter extends BaseQuickAdapter<OperateLogBean.Data.Content, BaseViewHolder> implements LoadMoreModule {

    public ControlLogsAdapter(int layoutResId, List<OperateLogBean.Data.Content> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OperateLogBean.Data.Content bean) {
        helper.setText(R.id.tv_name, bean.getPersonName());
        helper.setText(R.id.tv_oprtate, bean.getOperationContent());
        // The time is displayed as the string the bean returns, without formatting.
        helper.setText(R.id.tv_time, bean.getOperationTime());
    }
}
