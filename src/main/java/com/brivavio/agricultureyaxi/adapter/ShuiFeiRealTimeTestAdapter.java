/*
 * Binds fixed electrical, fertigation or flow readings to rows, chosen by the row's layout
 * position and a type string given at construction; the String items are never read. Type "4"
 * fills positions 0 and 1, and type "5" fills positions 0 to 4 and sends every other position to
 * its last branch. Any other type fills only position 0. Rows that match no branch keep their
 * current text and icon. A modulo cascade on the position then sets the background image on every
 * bind.
 */
package com.brivavio.agricultureyaxi.adapter;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;

import java.text.DecimalFormat;
import java.util.List;

public class ShuiFeiRealTimeTestAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;
    DecimalFormat df = new DecimalFormat("##0");
    private String type;

    /**
     * convert calls equals on type, so a null value makes each bind throw NullPointerException;
     * the type cannot change after construction.
     */
    public ShuiFeiRealTimeTestAdapter(Context context, int layoutResId, List<String> data, String type) {
        super(layoutResId, data);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        AppCompatTextView tv_data = helper.getView(R.id.tv_data);
        AppCompatTextView tv_wind = helper.getView(R.id.tv_wind);
        AppCompatImageView iv_icon = helper.getView(R.id.iv_icon);
        // The match is exact, so with "4" only positions 0 and 1 are written and later rows keep
        // their existing label, unit, value and icon.
        if (type.equals("4")) {
            if (helper.getLayoutPosition() == 0) {
                helper.setText(R.id.tv_temp, "电流");
                helper.setText(R.id.tv_unit, "单位：A");
                helper.setText(R.id.tv_data, "24");
                iv_icon.setImageResource(R.mipmap.dianliu);
            } else if (helper.getLayoutPosition() == 1) {
                helper.setText(R.id.tv_temp, "电压");
                helper.setText(R.id.tv_unit, "单位：V");
                helper.setText(R.id.tv_data, "26");
                iv_icon.setImageResource(R.mipmap.dianya);
            }
        } else if (type.equals("5")) {
            if (helper.getLayoutPosition() == 0) {
                helper.setText(R.id.tv_temp, "PH");
                helper.setText(R.id.tv_unit, "单位：PH");
                helper.setText(R.id.tv_data, "6.5");
                iv_icon.setImageResource(R.mipmap.tushi);
            } else if (helper.getLayoutPosition() == 1) {
                helper.setText(R.id.tv_temp, "EC");
                helper.setText(R.id.tv_unit, "单位：\u03bcS/cm");
                helper.setText(R.id.tv_data, "1.5");
                iv_icon.setImageResource(R.mipmap.tushi);
            } else if (helper.getLayoutPosition() == 2) {
                helper.setText(R.id.tv_temp, "A肥流量");
                helper.setText(R.id.tv_unit, "单位：L/s");
                helper.setText(R.id.tv_data, "1.3");
                iv_icon.setImageResource(R.mipmap.tushi);
            } else if (helper.getLayoutPosition() == 3) {
                helper.setText(R.id.tv_temp, "B肥流量");
                helper.setText(R.id.tv_unit, "单位：L/s");
                helper.setText(R.id.tv_data, "1.3");
                iv_icon.setImageResource(R.mipmap.tushi);
            } else if (helper.getLayoutPosition() == 4) {
                helper.setText(R.id.tv_temp, "C肥流量");
                helper.setText(R.id.tv_unit, "单位：L/s");
                helper.setText(R.id.tv_data, "1.2");
                iv_icon.setImageResource(R.mipmap.tushi);
            } else {
                helper.setText(R.id.tv_temp, "液位");
                helper.setText(R.id.tv_unit, "单位：m");
                helper.setText(R.id.tv_data, "1.5");
                iv_icon.setImageResource(R.mipmap.tushi);
            }
        } else {
            if (helper.getLayoutPosition() == 0) {
                helper.setText(R.id.tv_temp, "流量");
                helper.setText(R.id.tv_unit, "单位：m/s");
                helper.setText(R.id.tv_data, "1.3");
                iv_icon.setImageResource(R.mipmap.tushi);
            }

        }

        // The background lookup runs for every type, so even rows with no reading still get an
        // image.
        AppCompatImageView iv_bg = helper.getView(R.id.iv_bg);

        // The first matching test wins. Positions 0, 2 and 4 get param2, 3 gets param3, 5 gets
        // param4, 7 gets param1, and 1 fails every test and gets param8.
        if (helper.getLayoutPosition() % 2 == 0) {
            iv_bg.setBackgroundResource(R.mipmap.param2);
        } else if (helper.getLayoutPosition() % 3 == 0) {
            iv_bg.setBackgroundResource(R.mipmap.param3);
        } else if (helper.getLayoutPosition() % 5 == 0) {
            iv_bg.setBackgroundResource(R.mipmap.param4);
        } else if (helper.getLayoutPosition() % 7 == 0) {
            iv_bg.setBackgroundResource(R.mipmap.param1);
        } else if (helper.getLayoutPosition() % 8 == 0) {
            iv_bg.setBackgroundResource(R.mipmap.param5);
        } else {
            iv_bg.setBackgroundResource(R.mipmap.param8);
        }
    }
}
