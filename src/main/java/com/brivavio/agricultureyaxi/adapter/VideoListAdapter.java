/*
 * Binds camera entries to rows that show the camera name, a status line and two fixed action
 * labels. Implementing LoadMoreModule lets BaseQuickAdapter attach its load-more support for paged
 * lists.
 */
package com.brivavio.agricultureyaxi.adapter;

import android.content.Context;
import android.text.Html;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.bean.VideoListBean;

import java.util.List;

public class VideoListAdapter extends BaseQuickAdapter<VideoListBean.Data.Content, BaseViewHolder> implements LoadMoreModule {

    private Context context;

    public VideoListAdapter(Context context, int layoutResId, @Nullable List<VideoListBean.Data.Content> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoListBean.Data.Content item) {
        AppCompatImageView ivIcon = holder.getView(R.id.iv_icon);
        // The camera name is the only field taken from the item; the other texts are the same for
        // every row.
        holder.setText(R.id.tv_device_name, item.getCameraName());
        // Html.fromHtml turns the font tag into styled text, so only 在线 is drawn in #38BD83 after
        // the 当前状态： prefix.
        holder.setText(R.id.tv_status, Html.fromHtml("当前状态：  <font color=\"#38BD83\">" + "在线" + "</font>"));

        holder.setText(R.id.tv_detail, "视频详情");
        holder.setText(R.id.tv_take_photo, "抓拍图片");
    }
}
