/*
 * Stand-in for MarqueeView (com.sunfusheng.marqueeview), which no registry here serves: a
 * ViewAnimator holding one single-line TextView per message. startWithText shows one message,
 * startWithList one per item; while flipping (startWithList with more than one item, or
 * startFlipping) the next message is shown every 3 s, until stopFlipping. The message on screen is
 * ((TextView) getCurrentView()).getText().
 */
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import java.util.Collections;
import java.util.List;

public class MarqueeView extends ViewAnimator {
    private static final long INTERVAL = 3000;
    private boolean flipping;
    private final Runnable flip = new Runnable() {
        @Override
        public void run() {
            if (getChildCount() > 1) {
                showNext();
            }
            postDelayed(this, INTERVAL);
        }
    };

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startWithText(String message) {
        startWithList(Collections.singletonList(message));
    }

    public void startWithList(List<? extends CharSequence> messages) {
        removeAllViews();
        for (CharSequence message : messages) {
            TextView item = new TextView(getContext());
            item.setSingleLine(true);
            item.setEllipsize(TextUtils.TruncateAt.END);
            item.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
            item.setText(message);
            addView(item, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        setDisplayedChild(0);
        if (messages.size() > 1) {
            startFlipping();
        }
    }

    public void startFlipping() {
        flipping = true;
        removeCallbacks(flip);
        postDelayed(flip, INTERVAL);
    }

    public void stopFlipping() {
        flipping = false;
        removeCallbacks(flip);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(flip);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (flipping) {
            startFlipping();
        }
    }
}
