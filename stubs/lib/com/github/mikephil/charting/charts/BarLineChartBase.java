/*
 * Plain stand-in for MPAndroidChart's BarLineChartBase (com.github.mikephil.charting.charts): a
 * chart with left and right y axes and the zoom/drag settings, kept as given. It draws simply:
 * each line data set as a polyline, each bar data set as bars, in the set's colour, over the
 * range of the data (or the axes' set minimum and maximum).
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawGridBackground = true;
    private boolean drawBorders;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean doubleTapToZoomEnabled = true;
    private boolean pinchZoom;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        T data = getData();
        if (data == null || data.getEntryCount() == 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE;
        float minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (IDataSet<? extends Entry> set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (getXAxis().isAxisMinCustom()) {
            minX = getXAxis().getAxisMinimum();
        }
        if (getXAxis().isAxisMaxCustom()) {
            maxX = getXAxis().getAxisMaximum();
        }
        if (axisLeft.isAxisMinCustom()) {
            minY = axisLeft.getAxisMinimum();
        }
        if (axisLeft.isAxisMaxCustom()) {
            maxY = axisLeft.getAxisMaximum();
        }
        if (maxX <= minX) {
            maxX = minX + 1;
        }
        if (maxY <= minY) {
            maxY = minY + 1;
        }
        float density = getResources().getDisplayMetrics().density;
        float pad = 16 * density;
        float left = pad, top = pad, width = getWidth() - 2 * pad, height = getHeight() - 2 * pad;
        float sx = width / (maxX - minX), sy = height / (maxY - minY);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(axisLeft.getAxisLineColor());
        paint.setStrokeWidth(density);
        canvas.drawLine(left, top + height, left + width, top + height, paint);
        canvas.drawLine(left, top, left, top + height, paint);

        int setIndex = 0;
        for (IDataSet<? extends Entry> set : data.getDataSets()) {
            paint.setColor(set.getColor());
            if (set instanceof BarDataSet) {
                paint.setStyle(Paint.Style.FILL);
                float barWidth = (data instanceof BarData ? ((BarData) data).getBarWidth() : 0.8f) * sx;
                float zeroY = top + height - (Math.max(minY, Math.min(0f, maxY)) - minY) * sy;
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    float cx = left + (e.getX() - minX) * sx + setIndex * barWidth;
                    float y = top + height - (e.getY() - minY) * sy;
                    canvas.drawRect(cx, Math.min(y, zeroY), cx + barWidth, Math.max(y, zeroY), paint);
                }
            } else {
                paint.setStyle(Paint.Style.STROKE);
                float lineWidth = set instanceof ILineDataSet ? ((ILineDataSet) set).getLineWidth() : 1f;
                paint.setStrokeWidth(lineWidth * density);
                Path path = new Path();
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    float x = left + (e.getX() - minX) * sx;
                    float y = top + height - (e.getY() - minY) * sy;
                    if (i == 0) {
                        path.moveTo(x, y);
                    } else {
                        path.lineTo(x, y);
                    }
                }
                canvas.drawPath(path, paint);
            }
            setIndex++;
        }
    }
}
