/*
 * Names list rows from their position, ignoring the string items, in a list that supports
 * load-more paging.
 */
package com.brivavio.agricultureyaxi.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;

import java.util.List;

public class MiaoQingMangeTestAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {
    public MiaoQingMangeTestAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        // Positions 0, 1 and 2 get device names 1 to 3. Every later position, such as 3 or 7, gets
        // the fourth name.
        if (helper.getLayoutPosition()==0){
            helper.setText(R.id.tv_name,"设备1");
        }else if (helper.getLayoutPosition()==1){
            helper.setText(R.id.tv_name,"设备2");
        }else if (helper.getLayoutPosition()==2){
            helper.setText(R.id.tv_name,"设备3");
        }else {
            helper.setText(R.id.tv_name,"设备4");
        }
    }
}
