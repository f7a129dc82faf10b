/*
 * Presenter for WindDirectView with no members of its own; all of its behaviour comes from
 * BasePresenter.
 */
package com.brivavio.agricultureyaxi.imp;

import com.brivavio.agricultureyaxi.base.BasePresenter;
import com.brivavio.agricultureyaxi.contract.WindDirectContract;

public class WindDirectPresenter extends BasePresenter<WindDirectContract.WindDirectView> implements WindDirectContract.WindDirectPresenter {
}
