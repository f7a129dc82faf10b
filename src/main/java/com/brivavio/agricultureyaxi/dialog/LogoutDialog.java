/*
 * Shows a centered confirmation dialog with a title, a message and two buttons, and reports which
 * button was pressed through OnViewClickLiatener. The constructors only store the texts; onCreate
 * inflates the layout, fills in the texts, wires both buttons to onClick and sizes the window. The
 * listener may be set at any time before a click, and a dialog without one simply closes.
 */
package com.brivavio.agricultureyaxi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brivavio.agricultureyaxi.R;

/**
 * 二次确认弹窗（退出登录、注销、删除）：a title, a message and 取消 / 确定. Either button closes
 * the dialog and tells the listener.
 */
public class LogoutDialog extends Dialog implements View.OnClickListener {
    private final String title;
    private final String message;
    private OnViewClickLiatener onViewClickLiatener;

    public LogoutDialog(Context context) {
        // Falls back to the logout wording when no title or message is given.
        this(context, "退出提示", "确认退出登录？");
    }

    public LogoutDialog(Context context, String title, String message) {
        super(context, R.style.styles_dialog);
        this.title = title;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_logout);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_message)).setText(message);
        findViewById(R.id.tv_cancle).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The width is 73% of the screen width, truncated to an int; for example, a
            // 1080-pixel-wide screen gives 788 pixels.
            attributes.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.73);
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
    }

    public void setOnViewClickLiatener(OnViewClickLiatener onViewClickLiatener) {
        this.onViewClickLiatener = onViewClickLiatener;
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, so the dialog closes even when no listener is set.
        dismiss();
        if (onViewClickLiatener == null) {
            return;
        }
        if (v.getId() == R.id.tv_confirm) {
            onViewClickLiatener.sureClick();
        } else {
            onViewClickLiatener.cancelClick();
        }
    }

    public interface OnViewClickLiatener {
        void sureClick();

        void cancelClick();
    }
}
