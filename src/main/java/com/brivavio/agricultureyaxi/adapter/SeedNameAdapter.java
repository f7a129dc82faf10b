/*
 * Shows each seed's name and loads its picture into the icon with Glide, drawn with rounded
 * corners. The image URL is the server base address joined with the entry's picture path.
 */
package com.brivavio.agricultureyaxi.adapter;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.newagriculture.bean.SeedNameBean;

import java.util.List;

public class SeedNameAdapter extends BaseQuickAdapter<SeedNameBean.Data, BaseViewHolder> {
    private Context context;

    public SeedNameAdapter(Context context, int layoutResId, @Nullable List<SeedNameBean.Data> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SeedNameBean.Data data) {
        baseViewHolder.setText(R.id.tv_name, data.getSeedName());
        AppCompatImageView ivIcon = baseViewHolder.getView(R.id.iv_icon);
        // The picture path must be non-null, since contains is called on it directly.
        String picture = data.getPicture();
        // When the path holds a comma, only the last character is dropped. For example, "/a.jpg,"
        // becomes "/a.jpg".
        if (picture.contains(",")) {
            picture = picture.substring(0, picture.length() - 1);
        }

        // The path is appended directly after the port, so it has to carry its own leading slash.
        String url = "https://agriculture.example:8084" + picture;

        // RoundedCorners takes its radius in pixels, so the rounding looks smaller on denser
        // screens.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
        Glide.with(context).load(url).apply(options).into(ivIcon);
    }
}
