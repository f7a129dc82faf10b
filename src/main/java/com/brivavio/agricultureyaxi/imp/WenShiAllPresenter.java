/*
 * Presenter for WenShiAllView with no members of its own; all of its behaviour comes from
 * BasePresenter.
 */
package com.brivavio.agricultureyaxi.imp;

import com.brivavio.agricultureyaxi.base.BasePresenter;
import com.brivavio.agricultureyaxi.contract.WenShiAllContract;

public class WenShiAllPresenter extends BasePresenter<WenShiAllContract.WenShiAllView> implements WenShiAllContract.WenShiAllPresenter {
}
