/*
 * Binds stock rows from RecoveryBean.Data. Seed name, land block, seed type and batch code are
 * shown, the last two with fixed Chinese prefixes. The storage weight gets a "kg" suffix, and a
 * picture is loaded with Glide from a server path. The context passed in is used only to start
 * those Glide requests.
 */
package com.brivavio.agricultureyaxi.adapter;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.bean.RecoveryBean;

import java.util.List;

public class KuCunAdapter extends BaseQuickAdapter<RecoveryBean.Data, BaseViewHolder> {
    private Context context;

    public KuCunAdapter(int layoutResId, @Nullable List<RecoveryBean.Data> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, RecoveryBean.Data item) {


        holder.setText(R.id.tv_name_veg,item.getSeedName());
        holder.setText(R.id.tv_block_name,item.getLandBlockName());
        holder.setText(R.id.tv_type,"类别："+ item.getSeedType());
        holder.setText(R.id.tv_pici,"批次码："+item.getBatchCode());
        // Built by string concatenation. For example, a storage of 532 shows as "532kg", and a
        // null value prints as "null" before the suffix.
        holder.setText(R.id.tv_weight,item.getStorage()+"kg");
        AppCompatImageView iv_pic = holder.getView(R.id.iv_pic);

        // A null picture clears the image a recycled row may still show. Any other value is
        // appended to the server prefix as a path.
        if(item.getPicture()!=null){
            // No separator is added between prefix and path here, unlike the icon prefix in
            // HistoryParamAdapter, so the stored path must carry its own leading slash.
            Glide.with(context)
                    .load("https://agri-server.example:8084"+item.getPicture())
                    .into(iv_pic);
        }else {
            Glide.with(context).clear(iv_pic);
        }
    }
}
