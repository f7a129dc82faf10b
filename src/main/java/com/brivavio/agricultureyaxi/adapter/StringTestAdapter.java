/*
 * Binds a list of plain strings to BaseQuickAdapter rows, one string per row.
 */
package com.brivavio.agricultureyaxi.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;

import java.util.List;

/**
 * Shows each string of the demo device list as the row's name.
 */
public class StringTestAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public StringTestAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        // Runs for each bound row, so the layout passed to the constructor must contain a tv_name
        // text view.
        helper.setText(R.id.tv_name, item);
    }
}
