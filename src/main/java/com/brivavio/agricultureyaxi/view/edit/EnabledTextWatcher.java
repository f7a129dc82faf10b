/*
 * Holds only the nested listener interface and has no members of its own.
 */
package com.brivavio.agricultureyaxi.view.edit;

/**
 * 输入变化时通知界面检查按钮是否可用。
 */
public class EnabledTextWatcher {

    public interface EnabledListener {
        void checkEnable();
    }
}
