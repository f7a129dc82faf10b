/*
 * Plain stand-in for MPAndroidChart's IMarker (com.github.mikephil.charting.components): what a
 * chart asks of the view shown over a selected entry.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public interface IMarker {

    MPPointF getOffset();

    void refreshContent(Entry e, Highlight highlight);
}
