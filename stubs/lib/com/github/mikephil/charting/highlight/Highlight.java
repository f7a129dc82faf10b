/*
 * Plain stand-in for MPAndroidChart's Highlight (com.github.mikephil.charting.highlight): which
 * entry is selected, handed to a marker; nothing selects one here.
 */
package com.github.mikephil.charting.highlight;

public class Highlight {
}
