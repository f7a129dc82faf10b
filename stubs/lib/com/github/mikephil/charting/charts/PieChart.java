/*
 * Plain stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting.charts): the app only
 * declares one, so this is a plain chart view that layouts can inflate.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public class PieChart extends Chart<ChartData<IDataSet<Entry>>> {

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
