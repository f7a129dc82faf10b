/*
 * Shows each camera entry's name in a list that supports the library's load-more paging.
 */
package com.brivavio.agricultureyaxi.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.bean.VideoListBean;

import java.util.List;

public class MiaoQingMangeAdapter extends BaseQuickAdapter<VideoListBean.Data.Content, BaseViewHolder> implements LoadMoreModule {
    public MiaoQingMangeAdapter(int layoutResId, @Nullable List<VideoListBean.Data.Content> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VideoListBean.Data.Content item) {

        helper.setText(R.id.tv_name,item.getCameraName());
    }
}
