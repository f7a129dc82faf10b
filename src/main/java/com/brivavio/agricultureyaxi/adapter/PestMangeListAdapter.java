package com.brivavio.agricultureyaxi.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.bean.OwnInsectPicBean;

import java.util.List;

public class PestMangeListAdapter extends BaseQuickAdapter<OwnInsectPicBean.Data, BaseViewHolder> {
    private Context context;

    public PestMangeListAdapter(Context context, int layoutResId, List<OwnInsectPicBean.Data> data) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OwnInsectPicBean.Data item) {
        AppCompatImageView iv_pic = helper.getView(R.id.iv_pic);
        // Stored paths are relative and are appended to the image host. An empty or null path
        // clears the picture a recycled row may still show.
        if (!TextUtils.isEmpty(item.getInsectPictureUrl())){
            Glide.with(context).load("https://images.example:8084"+item.getInsectPictureUrl()).into(iv_pic);
        }else {
            Glide.with(context).clear(iv_pic);
        }
        helper.setText(R.id.tv_time,item.getUpdateTime());
    }
}
