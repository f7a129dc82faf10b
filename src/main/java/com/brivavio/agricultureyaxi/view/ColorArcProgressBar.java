/*
 * Draws a grey 270-degree track and, over it, a green arc whose sweep is proportional to a value
 * clamped to 0..100. setCurrentValues stores the value and requests a redraw.
 */
package com.brivavio.agricultureyaxi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆弧进度条：a grey 270° arc with a green part for the current value out of 100.
 */
public class ColorArcProgressBar extends View {
    private static final float MAX_VALUE = 100f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float currentValues;

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setCurrentValues(float currentValues) {
        // Clamped so that -5 becomes 0 and 130 becomes 100, which keeps the sweep within the
        // track.
        this.currentValues = Math.max(0, Math.min(MAX_VALUE, currentValues));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        paint.setStrokeWidth(stroke);
        // Insetting by the stroke width keeps the round-capped stroke inside the view's bounds.
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawArc(oval, 135, 270, false, paint);
        paint.setColor(Color.parseColor("#2DB56B"));
        // The sweep is 270 * value / 100, so a value of 40 draws 108 degrees starting from 135.
        canvas.drawArc(oval, 135, 270 * currentValues / MAX_VALUE, false, paint);
    }
}
