/*
 * Shows land block tiles with each LandBean.Data block name. The selected position, set by
 * setPosition, gets the clicked background and a down indicator. Every other tile gets the planted
 * background with the indicator hidden.
 */
package com.brivavio.agricultureyaxi.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.bean.LandBean;

import java.util.List;

public class LandAdapter extends BaseQuickAdapter<LandBean.Data, BaseViewHolder> {
    /**
     * -1 matches no layout position, since those start at 0, so no tile is selected until
     * setPosition is called.
     */
    private int position = -1;

    public LandAdapter(int layoutResId, @Nullable List<LandBean.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LandBean.Data item) {
        AppCompatImageView iv_down = holder.getView(R.id.iv_down);
        RelativeLayout iv_land = holder.getView(R.id.iv_land);
        AppCompatTextView tv_land_name = holder.getView(R.id.tv_land_name);
        AppCompatTextView tv_null = holder.getView(R.id.tv_null);
        // Resets views a recycled holder may have changed. tv_null stays hidden for every row,
        // while the land name is hidden here and shown again just below.
        tv_land_name.setVisibility(View.GONE);
        tv_null.setVisibility(View.GONE);
        iv_land.setBackgroundResource(R.mipmap.ic_dikuai_yizhongzhi);

        tv_land_name.setVisibility(View.VISIBLE);
        tv_land_name.setText(item.getLandBlockName());

        LinearLayout ll_item = holder.getView(R.id.ll_item);

        // For example, after setPosition(2) only row 2 shows iv_down and the clicked background.
        // The else branch restores both for all other rows.
        if (holder.getLayoutPosition() == position) {
            iv_down.setVisibility(View.VISIBLE);
            iv_land.setBackgroundResource(R.mipmap.ic_click_dikuai);
        } else {
            iv_down.setVisibility(View.GONE);
            iv_land.setBackgroundResource(R.mipmap.ic_dikuai_yizhongzhi);
        }
    }

    /**
     * Rebinds all rows so the previously selected tile drops its indicator. Passing -1 clears the
     * selection.
     */
    public void setPosition(int position) {
        this.position = position;
        notifyDataSetChanged();
    }
}
