/*
 * Binds each history record to one list row, showing its collection time, the values from getWd
 * and getSd, and its bug value in four text views. It then colors the row by the parity of its
 * position. Implementing LoadMoreModule lets the library's load-more support attach to this
 * adapter.
 */
package com.brivavio.agricultureyaxi.adapter;

import android.graphics.Color;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.bean.HistoryDataListBean;

import java.util.List;

public class HistoryDataListAdapter extends BaseQuickAdapter<HistoryDataListBean.Data.BugList, BaseViewHolder> implements LoadMoreModule {

    private String registerName;

    public HistoryDataListAdapter(int layoutResId, List<HistoryDataListBean.Data.BugList> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, HistoryDataListBean.Data.BugList item) {
        //历史数据
        AppCompatTextView tv_time = helper.getView(R.id.tv_time);
        AppCompatTextView tv_temp = helper.getView(R.id.tv_temp);
        AppCompatTextView tv_wet = helper.getView(R.id.tv_wet);
        AppCompatTextView tv_num = helper.getView(R.id.tv_num);

        // The four texts come straight from the record's getters, with no formatting or fallback
        // applied here.
        helper.setText(R.id.tv_time,item.getCollectionTime());
        helper.setText(R.id.tv_temp,item.getWd());
        helper.setText(R.id.tv_wet,item.getSd());
        helper.setText(R.id.tv_num,item.getBugValue());



        // Even positions get the colored background with white text and odd ones a white
        // background with dark text. Both branches set every color, so a recycled row never keeps
        // its old scheme.
        if(helper.getLayoutPosition() % 2 == 0) {
            helper.setBackgroundColor(R.id.ll_item, Color.parseColor("#11AF7E"));
            tv_time.setTextColor(Color.parseColor("#ffffff"));
            tv_temp.setTextColor(Color.parseColor("#ffffff"));
            tv_wet.setTextColor(Color.parseColor("#ffffff"));
            tv_num.setTextColor(Color.parseColor("#ffffff"));
        } else {
            helper.setBackgroundColor(R.id.ll_item, Color.parseColor("#ffffff"));
            tv_time.setTextColor(Color.parseColor("#333333"));
            tv_temp.setTextColor(Color.parseColor("#333333"));
            tv_wet.setTextColor(Color.parseColor("#333333"));
            tv_num.setTextColor(Color.parseColor("#333333"));
        }

    }
}
