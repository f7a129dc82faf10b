/*
 * Fills each processing-record row from a MachineBean.Data: plot, harvest time, seed name, batch
 * code, processing method and quantities. It also writes fixed texts for the action label and the
 * two caption views.
 */
package com.brivavio.agricultureyaxi.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.bean.MachineBean;

import java.util.List;

public class MachineAdapter extends BaseQuickAdapter<MachineBean.Data, BaseViewHolder> {

    public MachineAdapter(int layoutResId, @Nullable List<MachineBean.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MachineBean.Data item) {
        helper.setText(R.id.tv_go_type, "去销售");
        helper.setText(R.id.tv_farm_name, item.getLandBlockName());
        helper.setText(R.id.tv_time, item.getRecoveryTime());
        helper.setText(R.id.tv_name_plant, item.getSeedName());
        helper.setText(R.id.tv_pici, item.getBatchCode());
        helper.setText(R.id.textview, "加工方式");
        helper.setText(R.id.tv_machine_type, item.getMachiningType());
        // Appending "" turns the produced and input amounts into text, so the CharSequence form of
        // setText receives them.
        helper.setText(R.id.tv_machine_weight, item.getProduceNum()+"");
        helper.setText(R.id.tv_actrul, "投入产量/KG");
        helper.setText(R.id.tv_chanliang, item.getInvestmentNum()+"");
    }
}
