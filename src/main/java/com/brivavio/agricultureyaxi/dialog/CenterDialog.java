/*
 * Shows a caller-supplied view as a cancelable dialog centered on screen. Its width is 72% of the
 * display width and its height wraps the content. The constructor only stores the view. The view
 * is attached and the window is sized in onCreate, which the platform calls when the dialog is
 * first shown.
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

public class CenterDialog extends Dialog {
    private View view;
    private Context context;

    public CenterDialog(Context context, View view) {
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
            // The width is truncated to int, so a 1080-pixel-wide display gives 1080 * 0.72 =
            // 777.6, stored as 777.
            attributes.width = (int) (defaultDisplay.getWidth() * 0.72);//屏幕宽度的72%
            window.setAttributes(attributes);
        }

    }
}
