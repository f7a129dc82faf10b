/*
 * Fills processing-record rows from fixed texts chosen by row position; the String items
 * themselves are never read. Every row gets the same action label.
 */
package com.brivavio.agricultureyaxi.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;

import java.util.List;

public class MachineTestAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MachineTestAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_go_type, "去销售");
        // Only layout positions 0 and 1 get their plot, date, crop, batch code, method and weight
        // texts. A row at position 2 or beyond keeps whatever its layout or an earlier binding
        // left in those views.
        if (helper.getLayoutPosition() == 0) {
            helper.setText(R.id.tv_farm_name, "地块4");
            helper.setText(R.id.tv_time, "2023-08-10");
            helper.setText(R.id.tv_name_plant, "葡萄");
            helper.setText(R.id.tv_pici, "ksi73dhas");
            helper.setText(R.id.textview, "加工方式");
            helper.setText(R.id.tv_machine_type, "洗净,榨汁");
            helper.setText(R.id.tv_machine_weight, "125");
            helper.setText(R.id.tv_actrul, "投入产量/KG");
            helper.setText(R.id.tv_chanliang, "111");
        } else if (helper.getLayoutPosition() == 1) {
            helper.setText(R.id.tv_farm_name, "地块5");
            helper.setText(R.id.tv_time, "2023-08-15");
            helper.setText(R.id.tv_name_plant, "胡萝卜");
            helper.setText(R.id.tv_pici, "wxi86sch2s");
            helper.setText(R.id.textview, "加工方式");
            helper.setText(R.id.tv_machine_type, "洗净,去皮");
            helper.setText(R.id.tv_machine_weight, "355");
            helper.setText(R.id.tv_actrul, "投入产量/KG");
            helper.setText(R.id.tv_chanliang, "200");
        }
    }
}
