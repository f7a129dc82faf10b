/*
 * Popup inflated from popup_off that closes when the view with id view is clicked. Either
 * constructor wires that click in init after calling super(context).
 */
package com.brivavio.agricultureyaxi.dialog;

import android.content.Context;
import android.view.View;

import com.brivavio.agricultureyaxi.R;

import razerdp.basepopup.BasePopupWindow;

public class OffLinePopup extends BasePopupWindow implements View.OnClickListener {

    private OnPopupItemClickListener onPopupItemClickListener;


    public OffLinePopup(Context context) {
        super(context);
        init();
    }


    public OffLinePopup(Context context, OnPopupItemClickListener onPopupItemClickListener) {
        super(context);
        this.onPopupItemClickListener = onPopupItemClickListener;
        init();
    }

    private void init() {
        // findViewById searches the layout from onCreateContentView, so popup_off must contain
        // R.id.view.
        findViewById(R.id.view).setOnClickListener(this);
    }

    /**
     * 为了代码的可阅读性，建议布局写在这个方法里面
     */
    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_off);
    }



    public interface OnPopupItemClickListener {
        void click(int index);
    }

    @Override
    public void onClick(View v) {

            // Clicks on the registered view close the popup.
            dismiss();

    }

}
