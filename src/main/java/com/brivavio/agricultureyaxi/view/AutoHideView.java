/*
 * A LinearLayout that show() makes visible for three seconds before hiding it again; each call to
 * show() restarts that countdown.
 */
package com.brivavio.agricultureyaxi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 自动隐藏的控制栏：show() makes the controls visible and hides them again after a few seconds.
 */
public class AutoHideView extends LinearLayout {
    private static final long HIDE_DELAY = 3000;
    private final Runnable hideRunnable = this::hide;

    public AutoHideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    public void show() {
        setVisibility(VISIBLE);
        // Removing the pending hide first means repeated calls extend the timer instead of
        // stacking several hides.
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, HIDE_DELAY);
    }

    public void hide() {
        removeCallbacks(hideRunnable);
        setVisibility(GONE);
    }
}
