/*
 * Contract the base activity and fragments drive: attach with the view, then detach and destroy.
 */
package com.brivavio.agricultureyaxi.base;

import android.os.Bundle;

/**
 * 一个专门连接M,V层的管理者。
 */
public interface IPresenter<V extends IView> {

    /**
     * The base classes pass themselves as iView together with the saved state they received.
     */
    void onAttachView(V iView, Bundle savedInstanceState);

    void onDetachView();

    void onDestroy();
}
