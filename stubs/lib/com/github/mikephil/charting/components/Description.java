/*
 * Plain stand-in for MPAndroidChart's Description (com.github.mikephil.charting.components): the
 * chart's description text; a new one is enabled.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "";

    public void setText(String text) {
        this.text = text;
    }
}
