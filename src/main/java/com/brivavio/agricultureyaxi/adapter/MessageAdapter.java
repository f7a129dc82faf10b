/*
 * Lists announcement and alarm messages with load-more support. A check mark per row is shown only
 * while check mode is on. setCheckMode switches the mode and redraws all rows so the marks appear
 * or vanish together.
 */
package com.brivavio.agricultureyaxi.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.bean.MessageBean;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageBean.Data.Content, BaseViewHolder> implements LoadMoreModule {
    /**
     * 0 hides every row's check mark, and any other value shows them. Set through setCheckMode.
     */
    private int checkMode;
    public MessageAdapter(int layoutResId, @Nullable List<MessageBean.Data.Content> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MessageBean.Data.Content item) {
        // Message type 1 is labelled as an announcement, and every other type as an alarm.
        if (item.getMessageType()==1){
            helper.setText(R.id.tv_name,"公告");
        }else {
            helper.setText(R.id.tv_name,"告警");
        }
        helper.setText(R.id.tv_oprtate, item.getMessageContent());
        helper.setText(R.id.tv_time, item.getMessageTime());
        ImageView ischeck = helper.getView(R.id.iv_ischeck);
        if (checkMode == 0){
            ischeck.setVisibility(View.GONE);
        }else {
            ischeck.setVisibility(View.VISIBLE);
            // A checked value of 0 draws the empty box, and any other value draws the ticked box.
            if (item.getChecked()==0){
                ischeck.setBackgroundDrawable(getContext().getResources().getDrawable(R.mipmap.nochecked));
            }else {
                ischeck.setBackgroundDrawable(getContext().getResources().getDrawable(R.mipmap.checked));
            }
        }
    }

    /**
     * Refreshing the whole list is needed because each visible row reads checkMode only when
     * bound.
     */
    public void setCheckMode(int checkMode) {
        this.checkMode = checkMode;
        notifyDataSetChanged();
    }
}
