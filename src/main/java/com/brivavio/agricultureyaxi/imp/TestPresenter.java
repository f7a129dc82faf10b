/*
 * Presenter for TestView that adds no behaviour beyond what BasePresenter provides.
 */
package com.brivavio.agricultureyaxi.imp;

import com.brivavio.agricultureyaxi.base.BasePresenter;
import com.brivavio.agricultureyaxi.contract.TestContract;

public class TestPresenter extends BasePresenter<TestContract.TestView> implements TestContract.TestPresenter{
}
