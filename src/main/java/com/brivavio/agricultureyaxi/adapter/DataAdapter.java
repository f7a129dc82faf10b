/*
 * Shows DataBean.Data readings in a striped list where each row has a time, a type label and the
 * value with its unit. The type label does not come from the row data. setRegisterName stores one
 * name in the adapter and redraws, so every row shows that same name. Rows alternate between a
 * green style and a white style by layout position.
 */
package com.brivavio.agricultureyaxi.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.bean.DataBean;

import java.util.List;

public class DataAdapter extends BaseQuickAdapter<DataBean.Data, BaseViewHolder> {
    /**
     * Label shared by every row. It stays null until setRegisterName is called.
     */
    private String registerName;

    public DataAdapter(int layoutResId, List<DataBean.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DataBean.Data data) {
        AppCompatTextView tv_time = holder.getView(R.id.tv_time);
        AppCompatTextView tv_type = holder.getView(R.id.tv_type);
        AppCompatTextView tv_company = holder.getView(R.id.tv_company);
        holder.setText(R.id.tv_time,data.getTime());
        holder.setText(R.id.tv_type,registerName);
        // TextUtils.isEmpty is true for both null and "", and in either case only the value is
        // shown. Otherwise the unit follows the value with no space, so "25" and "%" give "25%".
        if (TextUtils.isEmpty(data.getUnit())){
            holder.setText(R.id.tv_company,data.getData());
        }
        else {
            holder.setText(R.id.tv_company,data.getData()+data.getUnit());
        }


        //隔行交替的背景色和文字颜色
       if (holder.getLayoutPosition()%2 ==0)
       {
           // Even positions (0, 2, 4) get a green background with white text, and odd positions
           // get white with dark text. Both branches set all four colours, so a recycled view
           // never keeps the other stripe's style.
           holder.setBackgroundColor(R.id.ll_item, Color.parseColor("#54c3a1"));
           tv_time.setTextColor(Color.parseColor("#ffffff"));
           tv_type.setTextColor(Color.parseColor("#ffffff"));
           tv_company.setTextColor(Color.parseColor("#ffffff"));
       }
       else {
           holder.setBackgroundColor(R.id.ll_item, Color.parseColor("#ffffff"));
           tv_time.setTextColor(Color.parseColor("#333333"));
           tv_type.setTextColor(Color.parseColor("#333333"));
           tv_company.setTextColor(Color.parseColor("#333333"));
       }
    }

    public void setRegisterName(String registerName)
    {
        this.registerName =registerName;
        // Redraws every row because the name is read in convert, not stored per item.
        this.notifyDataSetChanged();
    }
}
