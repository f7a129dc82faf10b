/*
 * Plain stand-in for MPAndroidChart's XAxis (com.github.mikephil.charting.components): the x axis
 * settings, kept as given, including the app's setDrawScale.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;
    private float labelRotationAngle;
    private boolean drawScale = true;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setLabelRotationAngle(float angle) {
        labelRotationAngle = angle;
    }

    /** Whether the axis draws its scale ticks; on until set otherwise. */
    public void setDrawScale(boolean enabled) {
        drawScale = enabled;
    }
}
