package com.brivavio.agricultureyaxi.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.brivavio.agricultureyaxi.R;

/**
 * 加载中对话框：a spinning progress bar in the middle of the screen.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.styles_dialog);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }
}
