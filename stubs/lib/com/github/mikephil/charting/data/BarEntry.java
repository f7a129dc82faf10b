/*
 * Plain stand-in for MPAndroidChart's BarEntry (com.github.mikephil.charting.data): one bar, its x
 * and y as the app gives them.
 */
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
