/*
 * Plain stand-in for MPAndroidChart's BarDataSet (com.github.mikephil.charting.data): one series
 * of bars, its entries, label and colour, kept as given.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }
}
