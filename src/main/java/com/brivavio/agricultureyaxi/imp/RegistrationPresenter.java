/*
 * Presenter that only binds the registration view type to BasePresenter and adds no behaviour.
 */
package com.brivavio.agricultureyaxi.imp;

import com.brivavio.agricultureyaxi.base.BasePresenter;
import com.brivavio.agricultureyaxi.contract.RegistrationContract;

public class RegistrationPresenter extends BasePresenter<RegistrationContract.RegistrationView> implements RegistrationContract.RegistrationPresenter {
}
