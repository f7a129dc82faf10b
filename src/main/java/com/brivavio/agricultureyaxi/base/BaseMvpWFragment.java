/*
 * Same flow as BaseMvpFragment, but onCreateView leaves the status bar alone. The layout comes
 * from layoutRes() as an id or a View. The presenter is rebuilt and attached in onViewCreated
 * before init runs and released in onDestroy. One lazily created LoadingDialog backs the loading
 * calls.
 */
package com.brivavio.agricultureyaxi.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivavio.agricultureyaxi.view.LoadingDialog;

import java.util.Objects;

/**
 * 不设置状态栏颜色的碎片基类
 */
public abstract class BaseMvpWFragment<P extends IPresenter> extends BaseFragment implements IView {
    public P mPresenter;
    protected View mRootView;
    private LoadingDialog mloadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 根据view的类型推断是哪一种类型
        if (layoutRes() instanceof Integer) {
            // layoutRes() is called again for each test and for the cast, so it must keep
            // returning the same value.
            mRootView = inflater.inflate((Integer) layoutRes(), container, false);
        } else if (layoutRes() instanceof View) {
            mRootView = (View) layoutRes();
        } else {
            // Any result other than an Integer or a View, null included, throws here.
            throw new ClassCastException("type of setLayout() must be int or View!");
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 视图重建时先释放旧的Presenter
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter.onDetachView();
        }
        // 创建Presenter
        mPresenter = createPresenter();
        Objects.requireNonNull(mPresenter, "Presenter is null! Do you return null in createPresenter()?");
        mPresenter.onAttachView(this, savedInstanceState);
        // 交给子类执行
        init(savedInstanceState);
    }

    public abstract P createPresenter();

    /**
     * 返回值需要是int(布局id)或者View.
     */
    protected abstract Object layoutRes();

    protected abstract void init(Bundle savedInstanceState);

    @Override
    public void showLoading() {
        if(mloadingDialog == null) {
            // Created once from getContext() and reused on later calls.
            mloadingDialog = new LoadingDialog(getContext());
        }
        if(!mloadingDialog.isShowing()) {
            mloadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if(mloadingDialog != null && mloadingDialog.isShowing()) {
            mloadingDialog.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released only here, with onDestroy called before onDetachView.
        if(mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter.onDetachView();
        }
    }
}
