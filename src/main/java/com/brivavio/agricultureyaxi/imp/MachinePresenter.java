/*
 * Loads two paged lists for the machine screen, recovery records and machining records, by posting
 * the caller's JSON to separate endpoints. Each request parses its reply into its own bean. On
 * code 200 it hands the data payload to a matching view success method; otherwise it calls a fail
 * method. The two requests share no state and may be issued in either order.
 */
package com.brivavio.agricultureyaxi.imp;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.brivavio.agricultureyaxi.base.BasePresenter;
import com.brivavio.agricultureyaxi.base.RequestStringCallback;
import com.brivavio.agricultureyaxi.bean.MachineBean;
import com.brivavio.agricultureyaxi.bean.RecoveryBean;
import com.brivavio.agricultureyaxi.contract.MachineContract;

public class MachinePresenter extends BasePresenter<MachineContract.MachineView> implements MachineContract.MachinePresenter {

    @Override
    public void getRecoveryList(String s,boolean islist) {
    // islist true means a refresh or further page of the recovery list, so no spinner is shown;
    // hideLoading is still called when the reply or error arrives.
    if (!islist)
        getView().showLoading();
        OkGo.<String>post("https://api.example:8084/recovery/getRecoveryList")
                .upJson(s)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();

                        RecoveryBean result = JSON.parseObject(response.body(), RecoveryBean.class);

                        if (result.getCode() == 200) {
                            getView().takeRecoveryListSuccessful(result.getData());
                        } else {
                            // Recovery failure uses the generic getListFail, whereas the machining
                            // list has its own getMachineListFail.
                            getView().getListFail();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        getView().hideLoading();
                    }
                });

    }

    @Override
    public void getMachiningList(String json,boolean islist) {

    // The same islist rule applies here: the spinner appears only when islist is false, but both
    // callbacks hide it.
    if (!islist)
        getView().showLoading();
        OkGo.<String>post("https://api.example:8084/Machining/getMachiningList")
                .upJson(json)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        getView().hideLoading();
                        MachineBean result = JSON.parseObject(response.body(), MachineBean.class);
                        if (result.getCode() == 200) {
                            getView().getMachineListSuccessful(result.getData());

                        } else {
                            getView().getMachineListFail();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Transport errors only hide the spinner and reach neither list's fail
                        // callback.
                        super.onError(response);
                        getView().hideLoading();

                    }
                });

    }
}
