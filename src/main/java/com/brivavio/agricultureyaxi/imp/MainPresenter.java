/*
 * Fetches the device list for the main screen: posts the device query JSON, parses the reply into
 * EqunifyListBean and passes its data to getDeviceListSuccessful on code 200.
 */
package com.brivavio.agricultureyaxi.imp;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.brivavio.agricultureyaxi.base.BasePresenter;
import com.brivavio.agricultureyaxi.base.RequestStringCallback;
import com.brivavio.agricultureyaxi.bean.EqunifyListBean;
import com.brivavio.agricultureyaxi.contract.MainContract;

public class MainPresenter extends BasePresenter<MainContract.MainView> implements MainContract.MainPresenter {

    @Override
    public void getDeviceList(String deviceJson) {

        // The spinner is shown on every call, since this request has no list-refresh flag like
        // other presenters, and it is hidden in both callbacks.
        getView().showLoading();

        OkGo.<String>post("https://api.example:8084/equipmentInfo/findEquipmentInfoList")
                .upJson(deviceJson)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        getView().hideLoading();
                        EqunifyListBean result = JSON.parseObject(response.body(), EqunifyListBean.class);
                        if (result.getCode() == 200) {
                            getView().getDeviceListSuccessful(result.getData());

                        } else {
                            // A non-200 reply both notifies the view and toasts the server error
                            // cast to String. A transport error only hides the spinner.
                            getView().getDeviceListFail();
                            ToastUtils.showShort((String)result.getError());
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        getView().hideLoading();
                    }
                });

    }

}
