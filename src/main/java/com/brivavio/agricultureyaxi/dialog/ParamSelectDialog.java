package com.brivavio.agricultureyaxi.dialog;

import android.content.Context;
import android.view.View;

/**
 * 参数选择弹窗：shown at the bottom, full width, like ModelSelectDialog.
 */
public class ParamSelectDialog extends ModelSelectDialog {

    public ParamSelectDialog(Context context, View view) {
        super(context, view);
    }
}
