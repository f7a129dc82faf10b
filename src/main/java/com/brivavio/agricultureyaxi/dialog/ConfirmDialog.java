/*
 * Displays a given view as a centered, cancelable dialog whose width is 73% of the display and
 * whose height follows the content. The view is held from construction and only attached in
 * onCreate, so the window attributes are applied after setContentView.
 */
package com.brivavio.agricultureyaxi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brivavio.agricultureyaxi.R;

public class ConfirmDialog extends Dialog {
    private View view;
    private Context context;

    public ConfirmDialog(Context context,View view) {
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
            window.setGravity(Gravity.CENTER);//居中显示
            WindowManager.LayoutParams attributes = window.getAttributes();
            Display defaultDisplay = window.getWindowManager().getDefaultDisplay();
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度自适应
            // With a 1080-pixel display this yields 788, because the int cast truncates 788.4.
            attributes.width = (int)(defaultDisplay.getWidth() * 0.73);//屏幕宽度的73%
            window.setAttributes(attributes);
        }
    }
}
