/*
 * Ties the mask management view type to BasePresenter; the class declares no requests or members
 * of its own.
 */
package com.brivavio.agricultureyaxi.imp;

import com.brivavio.agricultureyaxi.base.BasePresenter;
import com.brivavio.agricultureyaxi.contract.MaskManageContract;

public class MaskManagePresenter extends BasePresenter<MaskManageContract.MaskManageView> implements MaskManageContract.MaskManagePresenter {

}
