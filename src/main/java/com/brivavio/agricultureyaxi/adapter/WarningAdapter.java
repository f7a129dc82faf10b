/*
 * Binds alarm records to rows showing the alarm message, the reading with its unit, the receive
 * time, the register and equipment names, and either the relief time or 未解除.
 */
package com.brivavio.agricultureyaxi.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.bean.WarningBean;

import java.util.List;

public class WarningAdapter extends BaseQuickAdapter<WarningBean.Data, BaseViewHolder> {
    private Context context;

    public WarningAdapter(Context context, int layoutResId, @Nullable List<WarningBean.Data> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, WarningBean.Data item) {

        holder.setText(R.id.tv_detail, "报警详情："+item.getAlarmMessage());
        // Value and unit are joined with no separator; for example, 26.5 and ℃ give "26.5℃".
        holder.setText(R.id.tv_value, item.getData()+item.getDataUnit());
        holder.setText(R.id.tv_warn_time, item.getReceivingTime());

        holder.setText(R.id.tv_warn_number, item.getRegisterName());
        holder.setText(R.id.tv_warn_decive, item.getEquipmentName());

        // A null relief time is shown as 未解除. Any other value is converted to text and shown as it
        // is.
        if(item.getRelieveTime() == null){//未解除
            holder.setText(R.id.tv_release_time, "未解除");
        }else{
            holder.setText(R.id.tv_release_time,  item.getRelieveTime()+"");
        }


    }
}
