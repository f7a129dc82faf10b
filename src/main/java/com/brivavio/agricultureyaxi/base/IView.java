/*
 * Loading-state contract; the base classes implement it with one shared LoadingDialog.
 */
package com.brivavio.agricultureyaxi.base;

/**
 * 一个数据展示的接口 定义了一个加载状态的抽象
 *
 */
public interface IView {

    void showLoading();

    void hideLoading();
}
