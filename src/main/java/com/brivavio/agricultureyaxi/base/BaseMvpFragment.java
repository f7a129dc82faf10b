/*
 * Base fragment for the MVP pattern that also tints the host activity's status bar. onCreateView
 * takes the layout from layoutRes(), which may be a layout id or a ready View. onViewCreated
 * releases any earlier presenter, then creates and attaches a new one before calling init.
 * onDestroy releases the presenter, and one lazily created LoadingDialog backs showLoading and
 * hideLoading.
 */
package com.brivavio.agricultureyaxi.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaeger.library.StatusBarUtil;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.view.LoadingDialog;

import java.util.Objects;

public abstract class BaseMvpFragment<P extends IPresenter> extends BaseFragment implements IView {
    /**
     * Public here, unlike the activity base; it is replaced each time onViewCreated runs.
     */
    public P mPresenter;
    protected View mRootView;
    private LoadingDialog mloadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 根据view的类型推断是哪一种类型
        if (layoutRes() instanceof Integer) {
            // layoutRes() runs again for every check and for the cast, so it must return the same
            // value on every call; an int result arrives boxed, so the Integer test matches it.
            mRootView = inflater.inflate((Integer) layoutRes(), container, false);
        } else if (layoutRes() instanceof View) {
            mRootView = (View) layoutRes();
        } else {
            // Any other result, null included, ends here, because instanceof is false for null.
            throw new ClassCastException("type of setLayout() must be int or View!");
        }
        // The host activity's status bar is tinted again each time this fragment's view is
        // created.
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_main_bg), 0);
        StatusBarUtil.setLightMode(getActivity());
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
            // Built from getContext() on first use and kept for the fragment's lifetime, across
            // view rebuilds.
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
        // Mirrors the activity base: onDestroy first, then detach.
        if(mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter.onDetachView();
        }
    }
}
