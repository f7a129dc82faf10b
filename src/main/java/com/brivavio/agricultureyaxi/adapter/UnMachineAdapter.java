/*
 * Binds harvest records to list rows. It hides ll_last, sets a fixed 去加工 action text and the
 * 实际产量/KG caption, and copies the block name, harvest time, seed name, batch code, actual yield
 * and storage into their text views.
 */
package com.brivavio.agricultureyaxi.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.bean.RecoveryBean;

import java.util.List;

public class UnMachineAdapter extends BaseQuickAdapter<RecoveryBean.Data, BaseViewHolder> {
    public UnMachineAdapter(int layoutResId, @Nullable List<RecoveryBean.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecoveryBean.Data item) {


        LinearLayoutCompat ll_last = holder.getView(R.id.ll_last);
        // ll_last is hidden on every bind, so no row from this adapter shows it.
        ll_last.setVisibility(View.GONE);

        holder.setText(R.id.tv_go_type, "去加工");
        holder.setText(R.id.tv_farm_name, item.getLandBlockName());
        holder.setText(R.id.tv_time, item.getRecoveryTime()); //收成时间
        holder.setText(R.id.tv_name_plant, item.getSeedName());
        holder.setText(R.id.tv_pici, item.getBatchCode());
        holder.setText(R.id.tv_actrul, "实际产量/KG");
        // Appending "" makes the yield and storage values Strings, so setText receives text; a
        // null value becomes "null".
        holder.setText(R.id.tv_chanliang, item.getActualYield() + ""); //实际产量
        holder.setText(R.id.tv_machine_type, item.getStorage() + "");


    }
}
