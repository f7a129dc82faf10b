/*
 * Popup from popup_photo offering photograph, album and dismiss options. init registers this class
 * as the click handler for all three text views. onClick maps the first two to listener indices,
 * and the third closes the popup.
 */
package com.brivavio.agricultureyaxi.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.brivavio.agricultureyaxi.R;

import razerdp.basepopup.BasePopupWindow;

public class PhotoPopup extends BasePopupWindow implements View.OnClickListener {

    private OnPopupItemClickListener onPopupItemClickListener;

    /**
     * The listener is required for the photograph and album taps, which call it directly.
     */
    public PhotoPopup(Context context, OnPopupItemClickListener onPopupItemClickListener) {
        super(context);
        this.onPopupItemClickListener = onPopupItemClickListener;
        init();
    }

    private void init() {
        AppCompatTextView tvPhotograph = findViewById(R.id.tv_photograph);
        AppCompatTextView tvAlbum = findViewById(R.id.tv_album);
        AppCompatTextView tvDismiss = findViewById(R.id.tv_dismiss);
        tvPhotograph.setOnClickListener(this);
        tvAlbum.setOnClickListener(this);
        tvDismiss.setOnClickListener(this);
    }

    /**
     * 为了代码的可阅读性，建议布局写在这个方法里面
     */
    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_photo);
    }


    @Override
    public void onClick(View v) {
        // Photograph reports index 0 and album reports index 1. The popup stays open for those, so
        // the listener decides whether to dismiss it.
        switch (v.getId()) {
            case R.id.tv_photograph:
                onPopupItemClickListener.click(0);
                break;
            case R.id.tv_album:
                onPopupItemClickListener.click(1);
                break;
            case R.id.tv_dismiss:
                dismiss();
                break;
        }
    }

    public interface OnPopupItemClickListener {
        void click(int index);
    }
}
