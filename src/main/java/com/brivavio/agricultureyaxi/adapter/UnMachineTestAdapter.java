/*
 * Fills harvest rows with fixed sample texts chosen by the row's layout position instead of by the
 * bound string item. It uses the same view ids as UnMachineAdapter, hides ll_last and sets the 去加工
 * text on every row.
 */
package com.brivavio.agricultureyaxi.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;

import java.util.List;

public class UnMachineTestAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public UnMachineTestAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {


        LinearLayoutCompat ll_last = holder.getView(R.id.ll_last);
        ll_last.setVisibility(View.GONE);

        holder.setText(R.id.tv_go_type, "去加工");
        // Positions 0, 1 and 2 each set all seven row texts, and only the block name, time, crop,
        // batch code, yield and storage numbers differ.
        if (holder.getLayoutPosition() == 0) {
            holder.setText(R.id.tv_farm_name, "地块1");
            holder.setText(R.id.tv_time, "2023-8-23");
            holder.setText(R.id.tv_name_plant, "西红柿");
            holder.setText(R.id.tv_pici, "byd78shy43k");
            // The yield caption is repeated in each branch, so positions from 3 on do not get it
            // from this method.
            holder.setText(R.id.tv_actrul, "实际产量/KG");
            holder.setText(R.id.tv_chanliang, "107");
            holder.setText(R.id.tv_machine_type, "482");
        } else if (holder.getLayoutPosition() == 1) {
            holder.setText(R.id.tv_farm_name, "地块2");
            holder.setText(R.id.tv_time, "2023-8-15");
            holder.setText(R.id.tv_name_plant, "黄瓜");
            holder.setText(R.id.tv_pici, "by8swn4gck");
            holder.setText(R.id.tv_actrul, "实际产量/KG");
            holder.setText(R.id.tv_chanliang, "130");
            holder.setText(R.id.tv_machine_type, "532");
        } else if (holder.getLayoutPosition() == 2) {
            holder.setText(R.id.tv_farm_name, "地块3");
            holder.setText(R.id.tv_time, "2023-9-1");
            holder.setText(R.id.tv_name_plant, "黄桃");
            holder.setText(R.id.tv_pici, "vfskm36dhs");
            holder.setText(R.id.tv_actrul, "实际产量/KG");
            holder.setText(R.id.tv_chanliang, "140");
            holder.setText(R.id.tv_machine_type, "332");
        }


    }
}
