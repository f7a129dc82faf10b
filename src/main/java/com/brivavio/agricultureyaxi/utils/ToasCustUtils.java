package com.brivavio.agricultureyaxi.utils;

import com.blankj.utilcode.util.ToastUtils;

/**
 * 自定义提示：isLong picks the long or the short toast.
 */
public class ToasCustUtils {

    public static void showText(String text, boolean isLong) {
        if (isLong) {
            ToastUtils.showLong(text);
        } else {
            ToastUtils.showShort(text);
        }
    }
}
