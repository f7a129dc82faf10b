/*
 * Plain stand-in for MPAndroidChart's IDataSet (com.github.mikephil.charting.interfaces.datasets):
 * what a chart reads from any data set.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

public interface IDataSet<T extends Entry> {

    String getLabel();

    int getEntryCount();

    T getEntryForIndex(int index);

    int getColor();

    void setValueFormatter(IValueFormatter formatter);

    void setValueTextSize(float size);
}
