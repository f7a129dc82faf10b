/*
 * Shows one row per string in the list, but each row ignores its string and gets the same bundled
 * pest1 image as the background of iv_pic, so only the list size affects what appears.
 */
package com.brivavio.agricultureyaxi.adapter;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;

import java.util.List;

public class PestMangeListTestAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    private Context context;

    public PestMangeListTestAdapter(Context context, int layoutResId, List<String> data) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        AppCompatImageView iv_pic = helper.getView(R.id.iv_pic);
        iv_pic.setBackgroundResource(R.mipmap.pest1);
        helper.getLayoutPosition();
    }
}
