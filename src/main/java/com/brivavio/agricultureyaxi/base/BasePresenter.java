package com.brivavio.agricultureyaxi.base;

import android.os.Bundle;

import java.lang.reflect.Proxy;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Presenter base: holds the view between attach and detach. After the screen has gone, getView()
 * hands back a view that ignores every call (the contracts' view methods are all void), so a late
 * network callback does nothing.
 */
public class BasePresenter<V extends IView> implements IPresenter<V> {
    private V mView;
    private V mDetachedView;

    @Override
    public void onAttachView(V iView, Bundle savedInstanceState) {
        mView = iView;
        Set<Class<?>> interfaces = new LinkedHashSet<>();
        for (Class<?> c = iView.getClass(); c != null; c = c.getSuperclass()) {
            collectInterfaces(c, interfaces);
        }
        mDetachedView = (V) Proxy.newProxyInstance(iView.getClass().getClassLoader(),
                interfaces.toArray(new Class<?>[0]), (proxy, method, args) -> null);
    }

    private static void collectInterfaces(Class<?> c, Set<Class<?>> into) {
        for (Class<?> i : c.getInterfaces()) {
            if (into.add(i)) {
                collectInterfaces(i, into);
            }
        }
    }

    @Override
    public void onDetachView() {
        mView = null;
    }

    @Override
    public void onDestroy() {
    }

    public V getView() {
        return mView != null ? mView : mDetachedView;
    }
}
