/*
 * Shows stock rows whose texts are fixed for the first two positions, while the String item itself
 * serves as the picture path appended to the server prefix. The layout ids match KuCunAdapter, so
 * both adapters can share one row layout.
 */
package com.brivavio.agricultureyaxi.adapter;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;

import java.util.List;

public class KuCunTestAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;

    public KuCunTestAdapter(int layoutResId, @Nullable List<String> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        // Text comes only from holder.getLayoutPosition(). Positions 0 and 1 each get a full set
        // of five values, and later positions get no text set here.
        if(holder.getLayoutPosition()==0){
            holder.setText(R.id.tv_name_veg,"黄瓜");
            holder.setText(R.id.tv_block_name,"地块2");
            holder.setText(R.id.tv_type,"类别：蔬菜");
            holder.setText(R.id.tv_pici,"批次码：by8swn4gck");
            holder.setText(R.id.tv_weight,"532kg");
        }else  if(holder.getLayoutPosition()==1){
            holder.setText(R.id.tv_name_veg,"葡萄");
            holder.setText(R.id.tv_block_name,"地块4");
            holder.setText(R.id.tv_type,"类别：水果");
            holder.setText(R.id.tv_pici,"批次码：ksi73dhas");
            holder.setText(R.id.tv_weight,"111kg");
        }
        AppCompatImageView iv_pic = holder.getView(R.id.iv_pic);
        // There is no empty check as in KuCunAdapter. Every item string, whatever it holds, is
        // appended to the prefix and handed to Glide.
        Glide.with(context)
                .load("https://agri-server.example:8084"+item)
                .into(iv_pic);
    }
}
