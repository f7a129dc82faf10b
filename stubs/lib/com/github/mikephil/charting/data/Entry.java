/*
 * Plain stand-in for MPAndroidChart's Entry (com.github.mikephil.charting.data): one point of a
 * data set, its x and y as the app gives them.
 */
package com.github.mikephil.charting.data;

public class Entry {
    private float x;
    private float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
