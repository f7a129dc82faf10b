/*
 * Fills sensor-reading cards whose label, unit, value and icon come from fixed text chosen by the
 * row's layout position; the item string itself is never read. The list passed to the constructor
 * only sets how many rows appear. The type string picks one of two fixed tables. "0" gives soil
 * temperature and humidity for three soils, then nitrogen, potassium, phosphorus and a
 * conductivity fallback. Any other value gives the three soils, air temperature and humidity,
 * conductivity and sunshine hours. After the text is set, the card background image is picked from
 * the same position by a chain of divisibility tests.
 */
package com.brivavio.agricultureyaxi.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Each binding works only from the helper's layout position, so reordering or changing the data
 * list does not change what a given row shows.
 */
public class RealTimeDataDetailTestAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;
    DecimalFormat df = new DecimalFormat("##0");
    /**
     * Must be non-null, because convert calls equals on it directly and a null would throw on the
     * first binding.
     */
    private String type;

    public RealTimeDataDetailTestAdapter(Context context, int layoutResId, @Nullable List<String> data, String type) {
        super(layoutResId, data);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        AppCompatTextView tvData = helper.getView(R.id.tv_data);
        AppCompatTextView tvWind = helper.getView(R.id.tv_wind);
        AppCompatImageView ivIcon = helper.getView(R.id.iv_icon);

        // Only the exact string "0" selects the first table; every other non-null value, including
        // the empty string, falls through to the second one.
        if (type.equals("0")) {
            // Each branch sets all four of label, unit, value and icon, so a recycled card never
            // keeps text from another position within the covered range.
            if (helper.getLayoutPosition() == 0) {
                helper.setText(R.id.tv_temp, "土壤1温度");
                helper.setText(R.id.tv_unit, "单位：℃");
                helper.setText(R.id.tv_data, "16.6");
                ivIcon.setImageResource(R.mipmap.tuwen);
            } else if (helper.getLayoutPosition() == 1) {
                helper.setText(R.id.tv_temp, "土壤1湿度");
                helper.setText(R.id.tv_unit, "单位：%");
                helper.setText(R.id.tv_data, "16");
                ivIcon.setImageResource(R.mipmap.tushi);
            } else if (helper.getLayoutPosition() == 2) {
                helper.setText(R.id.tv_temp, "土壤2温度");
                helper.setText(R.id.tv_unit, "单位：℃");
                helper.setText(R.id.tv_data, "19.9");
                ivIcon.setImageResource(R.mipmap.tuwen);
            } else if (helper.getLayoutPosition() == 3) {
                helper.setText(R.id.tv_temp, "土壤2湿度");
                helper.setText(R.id.tv_unit, "单位：%");
                helper.setText(R.id.tv_data, "18.8");
                ivIcon.setImageResource(R.mipmap.tushi);
            } else if (helper.getLayoutPosition() == 4) {
                helper.setText(R.id.tv_temp, "土壤3温度");
                helper.setText(R.id.tv_unit, "单位：℃");
                helper.setText(R.id.tv_data, "15.8");
                ivIcon.setImageResource(R.mipmap.tuwen);
            } else if (helper.getLayoutPosition() == 5) {
                helper.setText(R.id.tv_temp, "土壤3湿度");
                helper.setText(R.id.tv_unit, "单位：%");
                helper.setText(R.id.tv_data, "13.7");
                ivIcon.setImageResource(R.mipmap.tushi);
            } else if (helper.getLayoutPosition() == 7) {
                helper.setText(R.id.tv_temp, "土壤氮含量");
                helper.setText(R.id.tv_unit, "单位：mg/kg");
                helper.setText(R.id.tv_data, "167");
                ivIcon.setImageResource(R.mipmap.fengsu);
            } else if (helper.getLayoutPosition() == 6) {
                helper.setText(R.id.tv_temp, "土壤钾含量");
                helper.setText(R.id.tv_unit, "单位：K");
                helper.setText(R.id.tv_data, "131");
                ivIcon.setImageResource(R.mipmap.jia);
            } else if (helper.getLayoutPosition() == 8) {
                helper.setText(R.id.tv_temp, "土壤磷含量");
                helper.setText(R.id.tv_unit, "单位：P");
                helper.setText(R.id.tv_data, "73");
                ivIcon.setImageResource(R.mipmap.lin);
            } else {
                helper.setText(R.id.tv_temp, "电导率");
                helper.setText(R.id.tv_unit, "单位：μS/cm");
                helper.setText(R.id.tv_data, "0.12");
                ivIcon.setImageResource(R.mipmap.co2);
            }
        } else {
            // This table covers positions 0 to 9; a position above 9 matches no branch and sets
            // none of the four views here.
            if (helper.getLayoutPosition() == 0) {
                helper.setText(R.id.tv_temp, "土壤1温度");
                helper.setText(R.id.tv_unit, "单位：℃");
                helper.setText(R.id.tv_data, "25.82");
                ivIcon.setImageResource(R.mipmap.tuwen);
            } else if (helper.getLayoutPosition() == 1) {
                helper.setText(R.id.tv_temp, "土壤1湿度");
                helper.setText(R.id.tv_unit, "单位：%");
                helper.setText(R.id.tv_data, "45");
                ivIcon.setImageResource(R.mipmap.tushi);
            } else if (helper.getLayoutPosition() == 2) {
                helper.setText(R.id.tv_temp, "土壤2温度");
                helper.setText(R.id.tv_unit, "单位：℃");
                helper.setText(R.id.tv_data, "23.39");
                ivIcon.setImageResource(R.mipmap.tuwen);
            } else if (helper.getLayoutPosition() == 3) {
                helper.setText(R.id.tv_temp, "土壤2湿度");
                helper.setText(R.id.tv_unit, "单位：%");
                helper.setText(R.id.tv_data, "51");
                ivIcon.setImageResource(R.mipmap.tushi);
            } else if (helper.getLayoutPosition() == 4) {
                helper.setText(R.id.tv_temp, "土壤3温度");
                helper.setText(R.id.tv_unit, "单位：℃");
                helper.setText(R.id.tv_data, "22.15");
                ivIcon.setImageResource(R.mipmap.tuwen);
            } else if (helper.getLayoutPosition() == 5) {
                helper.setText(R.id.tv_temp, "土壤3湿度");
                helper.setText(R.id.tv_unit, "单位：%");
                helper.setText(R.id.tv_data, "46");
                ivIcon.setImageResource(R.mipmap.tushi);
            } else if (helper.getLayoutPosition() == 6) {
                helper.setText(R.id.tv_temp, "空气温度");
                helper.setText(R.id.tv_unit, "单位：℃");
                helper.setText(R.id.tv_data, "31.15");
                ivIcon.setImageResource(R.mipmap.tuwen);
            } else if (helper.getLayoutPosition() == 7) {
                helper.setText(R.id.tv_temp, "空气湿度");
                helper.setText(R.id.tv_unit, "单位：%");
                helper.setText(R.id.tv_data, "73");
                ivIcon.setImageResource(R.mipmap.tushi);
            } else if (helper.getLayoutPosition() == 8) {
                helper.setText(R.id.tv_temp, "电导率");
                helper.setText(R.id.tv_unit, "单位：μS/cm");
                helper.setText(R.id.tv_data, "0.12");
                ivIcon.setImageResource(R.mipmap.fengsu);
            } else if (helper.getLayoutPosition() == 9) {
                helper.setText(R.id.tv_temp, "日照时数");
                helper.setText(R.id.tv_unit, "单位：时");
                helper.setText(R.id.tv_data, "6.3");
                ivIcon.setImageResource(R.mipmap.qiya);
            }
        }

        // The background is chosen after the table so it applies to every position, including
        // those the second table leaves untouched.
        AppCompatImageView ivBg = helper.getView(R.id.iv_bg);
        // The tests run in order and the first match wins. Tracing it: positions 0, 2, 4, 6 and 8
        // are even and get param2. Position 3 gets param3, and so does 9, because the test by 3
        // comes before the test by 5. Position 5 gets param4, position 7 gets param1, and
        // positions 1 and 11 fall through every test to param8. Position 15 gets param3, since it
        // is divisible by 3 before the test by 5 is reached.
        if (helper.getLayoutPosition() % 2 == 0) {
            ivBg.setBackgroundResource(R.mipmap.param2);
        } else {
            if (helper.getLayoutPosition() % 3 == 0) {
                ivBg.setBackgroundResource(R.mipmap.param3);
            } else {
                if (helper.getLayoutPosition() % 5 == 0) {
                    ivBg.setBackgroundResource(R.mipmap.param4);
                } else {
                    if (helper.getLayoutPosition() % 7 == 0) {
                        ivBg.setBackgroundResource(R.mipmap.param1);
                    } else {
                        if (helper.getLayoutPosition() % 8 == 0) {
                            ivBg.setBackgroundResource(R.mipmap.param5);
                        } else {
                            ivBg.setBackgroundResource(R.mipmap.param8);
                        }
                    }
                }
            }
        }
    }
}
