/*
 * Fills each list row with a fixed reading chosen only by the row's layout position and the type
 * string given at construction, and never reads the String item itself. When type equals "0",
 * positions 0 to 8 each get their own soil reading, and every other position falls through to the
 * final conductivity branch. Any other type shows air and weather readings for positions 0 to 9.
 * After the text and icon are set, a cascade of modulo tests on the same position picks the row's
 * background image.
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

public class ShangQingRealTimeDataDetailTestAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;
    DecimalFormat df = new DecimalFormat("##0");
    private String type;

    /**
     * type is kept for every later bind, and convert calls equals on it, so a null type makes each
     * bind throw NullPointerException.
     */
    public ShangQingRealTimeDataDetailTestAdapter(Context context, int layoutResId, List<String> data, String type) {
        super(layoutResId, data);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        AppCompatTextView tv_data = helper.getView(R.id.tv_data);
        AppCompatTextView tv_wind = helper.getView(R.id.tv_wind);
        AppCompatImageView iv_icon = helper.getView(R.id.iv_icon);
        // The match is exact, so values such as "00" or " 0" take the air-reading branch below.
        if (type.equals("0")) {
            // The row index, not the list content, picks the reading, so changing the strings in
            // the data list changes only how many rows appear.
            if (helper.getLayoutPosition() == 0) {
                helper.setText(R.id.tv_temp, "土壤1温度");
                helper.setText(R.id.tv_unit, "单位：℃");
                helper.setText(R.id.tv_data, "16.6");
                iv_icon.setImageResource(R.mipmap.tuwen);
            } else if (helper.getLayoutPosition() == 1) {
                helper.setText(R.id.tv_temp, "土壤1湿度");
                helper.setText(R.id.tv_unit, "单位：%");
                helper.setText(R.id.tv_data, "16");
                iv_icon.setImageResource(R.mipmap.tushi);
            } else if (helper.getLayoutPosition() == 2) {
                helper.setText(R.id.tv_temp, "土壤2温度");
                helper.setText(R.id.tv_unit, "单位：℃");
                helper.setText(R.id.tv_data, "19.9");
                iv_icon.setImageResource(R.mipmap.tuwen);
            } else if (helper.getLayoutPosition() == 3) {
                helper.setText(R.id.tv_temp, "土壤2湿度");
                helper.setText(R.id.tv_unit, "单位：%");
                helper.setText(R.id.tv_data, "18.8");
                iv_icon.setImageResource(R.mipmap.tushi);
            } else if (helper.getLayoutPosition() == 4) {
                helper.setText(R.id.tv_temp, "土壤3温度");
                helper.setText(R.id.tv_unit, "单位：℃");
                helper.setText(R.id.tv_data, "15.8");
                iv_icon.setImageResource(R.mipmap.tuwen);
            }  else if (helper.getLayoutPosition() == 5) {
                helper.setText(R.id.tv_temp, "土壤3湿度");
                helper.setText(R.id.tv_unit, "单位：%");
                helper.setText(R.id.tv_data, "13.7");
                iv_icon.setImageResource(R.mipmap.tushi);
            } else if (helper.getLayoutPosition() == 7) {
                helper.setText(R.id.tv_temp, "土壤氮含量");
                helper.setText(R.id.tv_unit, "单位：mg/kg");
                helper.setText(R.id.tv_data, "167");
                iv_icon.setImageResource(R.mipmap.fengsu);
            } else if (helper.getLayoutPosition() == 6) {
                helper.setText(R.id.tv_temp, "土壤钾含量");
                helper.setText(R.id.tv_unit, "单位：K");
                helper.setText(R.id.tv_data, "131");
                iv_icon.setImageResource(R.mipmap.jia);
            } else if (helper.getLayoutPosition() == 8) {
                helper.setText(R.id.tv_temp, "土壤磷含量");
                helper.setText(R.id.tv_unit, "单位：P");
                helper.setText(R.id.tv_data, "73");
                iv_icon.setImageResource(R.mipmap.lin);
            }else {
                helper.setText(R.id.tv_temp, "电导率");
                helper.setText(R.id.tv_unit, "单位：\u03bcS/cm");
                helper.setText(R.id.tv_data, "0.12");
                iv_icon.setImageResource(R.mipmap.co2);
            }
        } else {
            if (helper.getLayoutPosition() == 0) {
                helper.setText(R.id.tv_temp, "空气温度");
                helper.setText(R.id.tv_unit, "单位：℃");
                helper.setText(R.id.tv_data, "15.82");
                iv_icon.setImageResource(R.mipmap.tuwen);
            } else if (helper.getLayoutPosition() == 1) {
                helper.setText(R.id.tv_temp, "空气湿度");
                helper.setText(R.id.tv_unit, "单位：%");
                helper.setText(R.id.tv_data, "45");
                iv_icon.setImageResource(R.mipmap.tushi);
            } else if (helper.getLayoutPosition() == 2) {
                helper.setText(R.id.tv_temp, "风速");
                helper.setText(R.id.tv_unit, "单位：m/s");
                helper.setText(R.id.tv_data, "4.94");
                iv_icon.setImageResource(R.mipmap.tuwen);
            } else if (helper.getLayoutPosition() == 3) {
                helper.setText(R.id.tv_temp, "风向");
                helper.setText(R.id.tv_unit, "单位：135°");
                helper.setText(R.id.tv_data, "东南风");
                iv_icon.setImageResource(R.mipmap.tushi);
            } else if (helper.getLayoutPosition() == 4) {
                helper.setText(R.id.tv_temp, "大气压力");
                helper.setText(R.id.tv_unit, "单位：hPa");
                helper.setText(R.id.tv_data, "978");
                iv_icon.setImageResource(R.mipmap.tuwen);
            }  else if (helper.getLayoutPosition() == 5) {
                helper.setText(R.id.tv_temp, "雨量");
                helper.setText(R.id.tv_unit, "单位：mm");
                helper.setText(R.id.tv_data, "0");
                iv_icon.setImageResource(R.mipmap.tushi);
            } else if (helper.getLayoutPosition() == 6) {
                helper.setText(R.id.tv_temp, "二氧化碳");
                helper.setText(R.id.tv_unit, "单位：ppm");
                helper.setText(R.id.tv_data, "368");
                iv_icon.setImageResource(R.mipmap.tuwen);
            } else if (helper.getLayoutPosition() == 7) {
                helper.setText(R.id.tv_temp, "日照时数");
                helper.setText(R.id.tv_unit, "单位：时");
                helper.setText(R.id.tv_data, "7.72");
                iv_icon.setImageResource(R.mipmap.tushi);
            } else if (helper.getLayoutPosition() == 8) {
                helper.setText(R.id.tv_temp, "PM2.5");
                helper.setText(R.id.tv_unit, "单位：ug/m³");
                helper.setText(R.id.tv_data, "54");
                iv_icon.setImageResource(R.mipmap.fengsu);
            } else if (helper.getLayoutPosition() == 9) {
                helper.setText(R.id.tv_temp, "PM10");
                helper.setText(R.id.tv_unit, "单位：ug/m³");
                helper.setText(R.id.tv_data, "0");
                iv_icon.setImageResource(R.mipmap.qiya);
            }

        }

        // The background is set on every bind regardless of type, so a recycled row never keeps
        // another row's image.
        AppCompatImageView iv_bg = helper.getView(R.id.iv_bg);

        // The first matching test wins. Every even position, including 0, gets param2. Odd
        // multiples of 3 (3, 9, 15) get param3, 5 gets param4, and 7 gets param1. Positions such
        // as 1 and 11 fail every test and end at param8.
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
