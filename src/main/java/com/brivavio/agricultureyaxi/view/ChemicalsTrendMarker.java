/*
 * A chart marker view that, when a point is highlighted, writes the point's y value followed by
 * the unit text and draws itself centered above the point.
 */
package com.brivavio.agricultureyaxi.view;

import android.content.Context;
import android.widget.TextView;

import com.brivavio.agricultureyaxi.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * 趋势图标记：shows the touched point's value with its unit above the point.
 */
public class ChemicalsTrendMarker extends MarkerView {
    private final TextView tvContent;
    private final String unit;

    public ChemicalsTrendMarker(Context context, String unit) {
        super(context, R.layout.layout_trend_marker);
        this.unit = unit;
        tvContent = findViewById(R.id.tv_content);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The float is concatenated as it is, so 12.5 with the unit "mg" shows 12.5mg.
        tvContent.setText(e.getY() + unit);
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifting by minus half the width and minus the full height puts the marker's bottom
        // center on the point.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
