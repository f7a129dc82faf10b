/*
 * Shows each parameter's newest reading as an icon, a name and the value followed by its unit.
 * Glide loads the icon from the image path the item carries.
 */
package com.brivavio.agricultureyaxi.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.bean.FindNewestBean;

import java.util.List;

public class ParamSetAdapter extends BaseQuickAdapter<FindNewestBean.Data, BaseViewHolder> {
    private Context context;

    public ParamSetAdapter(Context context, int layoutResId, @Nullable List<FindNewestBean.Data> data) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FindNewestBean.Data item) {
        AppCompatImageView  appCompatImageView = helper.getView(R.id.iv_icon);
        // The item's image path is joined to a fixed server address with a slash. The request is
        // tied to the context passed in at construction.
        Glide.with(context)
                .load("https://agri.example:8084/"+item.getImageUrl())
                .into(appCompatImageView);
        helper.setText(R.id.tv_title,item.getRegisterName());
        // The value and unit are joined with no space, so 25 and "℃" show as "25℃".
        helper.setText(R.id.tv_current,item.getData()+item.getRegisterTypeUnit());


    }
}
