/*
 * Plain stand-in for MPAndroidChart's LargeValueFormatter (com.github.mikephil.charting.formatter):
 * shortens large numbers with a suffix, e.g. 1500 -> "1.5k", 2300000 -> "2.3m", 35 -> "35".
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class LargeValueFormatter implements IValueFormatter, IAxisValueFormatter {
    private static final String[] SUFFIX = {"", "k", "m", "b", "t"};

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return shorten(value);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return shorten(value);
    }

    private static String shorten(double value) {
        int step = 0;
        while (Math.abs(value) >= 1000 && step < SUFFIX.length - 1) {
            value /= 1000;
            step++;
        }
        return new DecimalFormat("0.#").format(value) + SUFFIX[step];
    }
}
