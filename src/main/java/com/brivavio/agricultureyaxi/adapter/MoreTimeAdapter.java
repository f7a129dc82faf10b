/*
 * Shows each scheduled run part with editable hour and minute fields, their captions and a start
 * time. Two text watchers per row copy every edit back into the matching bean, so the adapter's
 * data list holds the values as typed. Each watcher is stored in its field's tag so the next bind
 * of a recycled row can detach it first.
 */
package com.brivavio.agricultureyaxi.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.bean.MoreTimeBean;

import java.util.List;

public class MoreTimeAdapter extends BaseQuickAdapter<MoreTimeBean.DataBean.MoreTimePartResponseListBean, BaseViewHolder> {

    public MoreTimeAdapter(List<MoreTimeBean.DataBean.MoreTimePartResponseListBean> data) {
        // The row layout is fixed here, so callers pass only the data list.
        super(R.layout.item_control_moretime_list, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MoreTimeBean.DataBean.MoreTimePartResponseListBean bean) {
        AppCompatEditText et_run_hours = baseViewHolder.getView(R.id.et_run_hours);
        AppCompatEditText et_run_minute = baseViewHolder.getView(R.id.et_run_minute);
        // A recycled row drops the watchers of its earlier binding before its texts are set.
        if (et_run_hours.getTag() instanceof TextWatcher) {
            // The tag holds the watcher added at the previous bind. On a first bind there is no
            // tag, so nothing is removed. The minute field is cleared under the hour field's check
            // because both tags are set in the same bind. Without this, each rebind would add
            // another watcher, and one keystroke would run them all.
            et_run_hours.removeTextChangedListener((TextWatcher) et_run_hours.getTag());
            et_run_minute.removeTextChangedListener((TextWatcher) et_run_minute.getTag());
        }
        //小时
        baseViewHolder.setText(R.id.et_run_hours, bean.getRunHourNum());
        //分钟
        baseViewHolder.setText(R.id.et_run_minute, bean.getRunMinuteNum());
        //小时名称
        baseViewHolder.setText(R.id.tv_run_hours, bean.getRunHourName() + "  ");
        //分钟名称
        baseViewHolder.setText(R.id.tv_run_minute, bean.getRunMinuteName() + "  ");
        //开始时间
        baseViewHolder.setText(R.id.tv_start_time, bean.getOpenTime());
        //输入事件监听
        // Every text change is copied into the bean at this holder's position, so getData() holds
        // what the user typed.
        TextWatcher hoursWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The position is read when the text changes, so the edit goes to the bean this
                // holder currently shows. The text is stored unparsed, so a cleared field stores
                // "".
                getData().get(baseViewHolder.getPosition()).setRunHourNum(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        et_run_hours.addTextChangedListener(hoursWatcher);
        // The next bind of this holder finds the watcher here and removes it.
        et_run_hours.setTag(hoursWatcher);
        TextWatcher minuteWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                getData().get(baseViewHolder.getPosition()).setRunMinuteNum(charSequence.toString());
            }


            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        et_run_minute.addTextChangedListener(minuteWatcher);
        et_run_minute.setTag(minuteWatcher);
    }


}
