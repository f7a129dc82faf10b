package com.brivavio.agricultureyaxi.view.edit;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入变化时通知界面检查按钮是否可用。
 */
public class EnabledTextWatcher implements TextWatcher {
    private final EnabledListener listener;

    public EnabledTextWatcher(EnabledListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        listener.checkEnable();
    }

    public interface EnabledListener {
        void checkEnable();
    }
}
