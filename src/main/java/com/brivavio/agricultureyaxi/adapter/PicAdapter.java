/*
 * Loads each string item, an image path, from the fixed image host into the row's iv_picture
 * through Glide, with corners rounded to a 10 pixel radius. The path is appended to the host as
 * given, with no separator added.
 */
package com.brivavio.agricultureyaxi.adapter;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;

import java.util.List;

public class PicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;

    public PicAdapter(Context context, int layoutResId, List<String> data) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        AppCompatImageView iv = helper.getView(R.id.iv_picture);
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
        Glide.with(context).load("https://images.example:8084"+item).apply(options).into(iv);

    }
}
