package com.brivavio.agricultureyaxi.base;

import androidx.fragment.app.Fragment;

/**
 * 懒加载碎片基类：onLazyData() runs once, the first time the page is shown. The pagers use
 * FragmentPagerAdapter(fm), which marks the current page through setUserVisibleHint; onResume
 * comes after BaseMvpFragment / BaseMvpWFragment have created the presenter and run init.
 */
public class BaseFragment extends Fragment {
    private boolean isLoaded;

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            lazyLoad();
        }
    }

    private void lazyLoad() {
        if (!isLoaded && getUserVisibleHint()) {
            isLoaded = true;
            onLazyData();
        }
    }

    /**
     * 第一次可见时加载数据
     */
    protected void onLazyData() {
    }
}
