/*
 * Shows a supplied view as a cancelable dialog anchored to the bottom and spanning the full window
 * width, with its height fitted to the content. The view is attached and the window attributes are
 * set in onCreate, which runs when the dialog is first shown, so the gravity and size apply before
 * it appears.
 */
package com.brivavio.agricultureyaxi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brivavio.agricultureyaxi.R;

public class ModelSelectDialog extends Dialog {
    private View view;
    private Context context;

    public ModelSelectDialog(Context context,View view) {
        super(context, R.style.styles_dialog);
        this.view = view;
        this.context = context;
    }



    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        setCancelable(true);//是否可以按返回键消失
        setCanceledOnTouchOutside(true);//点击外部是否消失
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);//底部显示
            WindowManager.LayoutParams attributes = window.getAttributes();
            window.getWindowManager().getDefaultDisplay();
            // MATCH_PARENT stretches the dialog across the window's full width.
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度自适应
            window.setAttributes(attributes);
        }
    }
}
