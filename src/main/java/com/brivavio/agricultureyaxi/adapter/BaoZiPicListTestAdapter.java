/*
 * Fills a picture list with bundled sample images and fixed time labels instead of server data,
 * using the same row ids as BaoZiPicListAdapter. The String items only set how many rows there
 * are. Positions 0, 1 and 2 each get their own image and time, and every later row reuses the
 * fourth pair. It also implements LoadMoreModule, like the data-backed adapter.
 */
package com.brivavio.agricultureyaxi.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;

import java.util.List;

public class BaoZiPicListTestAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {
    private Context context;



    public BaoZiPicListTestAdapter(Context context, int layout, @Nullable List<String> data) {
        super(layout, data);

        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String data) {
        AppCompatImageView iv_pic = holder.getView(R.id.iv_pic);
        // The choice depends on layout position, not on the item. For example, a six-item list
        // shows bz4 in rows 3, 4 and 5.
        if (holder.getLayoutPosition() ==0) {
            iv_pic.setImageResource(R.mipmap.bz1);
            holder.setText(R.id.tv_time, "2023-09-03 15:22");

        } else if (holder.getLayoutPosition() ==1) {
            iv_pic.setImageResource(R.mipmap.bz2);
            holder.setText(R.id.tv_time, "2023-09-03 17:38");
        }
        else if (holder.getLayoutPosition() ==2) {
            iv_pic.setImageResource(R.mipmap.bz3);
            holder.setText(R.id.tv_time, "2023-09-04 10:44");
        }
        else {
            iv_pic.setImageResource(R.mipmap.bz4);
            holder.setText(R.id.tv_time, "2023-09-05 19:56");
        }
    }

}
