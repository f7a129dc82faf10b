/*
 * Binds spore picture records to rows that hold an image and a creation time. Each record's image
 * URL is loaded with Glide into the row's ImageView. Implementing LoadMoreModule enables the list
 * library's load-more support, so further pages can be appended at the end of the list.
 */
package com.brivavio.agricultureyaxi.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.bean.SporePicListBean;

import java.util.List;

public class BaoZiPicListAdapter extends BaseQuickAdapter<SporePicListBean.Data.Rows, BaseViewHolder> implements LoadMoreModule {
    /**
     * Context passed to Glide.with, which ties each image request to that context's lifecycle.
     */
    private Context context;



    public BaoZiPicListAdapter(Context context, int layout, @Nullable List<SporePicListBean.Data.Rows> data) {
        super(layout, data);

        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SporePicListBean.Data.Rows data) {
        AppCompatImageView iv_pic = holder.getView(R.id.iv_pic);
        // With an empty URL no request is made and the image a recycled row may show is cleared.
        if (!TextUtils.isEmpty(data.getImagesUrl())){
            //将图片加载到imageview控件   Glide.with   方法中传入上下文，
            Glide.with(context).load(data.getImagesUrl()).into(iv_pic);
        }else {
            // Clearing the view also cancels any load still pending for that ImageView from an
            // earlier row.
            Glide.with(context).clear(iv_pic);
        }
        // The creation time is shown exactly as the bean returns it, with no formatting.
        holder.setText(R.id.tv_time, data.getCreateTime());
    }

}
