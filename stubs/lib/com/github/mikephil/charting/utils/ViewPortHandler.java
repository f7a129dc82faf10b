/*
 * Plain stand-in for MPAndroidChart's ViewPortHandler (com.github.mikephil.charting.utils): the
 * app only passes it through IValueFormatter, so it carries nothing here.
 */
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
