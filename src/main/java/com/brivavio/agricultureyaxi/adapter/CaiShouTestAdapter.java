/*
 * Shows sample recovery rows with fixed texts instead of RecoveryBean data, using the same view
 * ids as CaiShouAdapter. The String items only set the row count. The row at layout position 0
 * gets one set of values, and every other row gets a second set.
 */
package com.brivavio.agricultureyaxi.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;

import java.util.List;

public class CaiShouTestAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CaiShouTestAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, String bean) {
        if (helper.getLayoutPosition() ==0) {
            helper.setText(R.id.tv_name, "测试地块1");
            helper.setText(R.id.tv_time, "2023-08-23");
            helper.setText(R.id.tv_plant_name, "黄桃");
            helper.setText(R.id.tv_suyuan_code, "dey8feh7sd5");
            helper.setText(R.id.tv_plant_sum, "246kg");

        } else {
            helper.setText(R.id.tv_name, "测试地块1");
            helper.setText(R.id.tv_time, "2023-08-17");
            helper.setText(R.id.tv_plant_name, "葡萄");
            helper.setText(R.id.tv_suyuan_code, "e8sjffeh7sd5");
            helper.setText(R.id.tv_plant_sum, "138kg");
        }

    }
}
