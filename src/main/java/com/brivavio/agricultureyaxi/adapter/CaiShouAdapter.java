/*
 * Binds RecoveryBean.Data records to list rows, showing the land block name, recovery time, seed
 * name, batch code and actual yield.
 */
package com.brivavio.agricultureyaxi.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.bean.RecoveryBean;

import java.util.List;

public class CaiShouAdapter extends BaseQuickAdapter<RecoveryBean.Data, BaseViewHolder> {

    public CaiShouAdapter(int layoutResId, List<RecoveryBean.Data> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, RecoveryBean.Data bean) {
        helper.setText(R.id.tv_name, bean.getLandBlockName());
        helper.setText(R.id.tv_time, bean.getRecoveryTime());
        helper.setText(R.id.tv_plant_name, bean.getSeedName());
        helper.setText(R.id.tv_suyuan_code, bean.getBatchCode());
        // The int cast drops any fractional part before "kg" is appended. For example, a yield of
        // 12.9 displays as "12kg".
        helper.setText(R.id.tv_plant_sum, (int)bean.getActualYield()+"kg");


    }
}
