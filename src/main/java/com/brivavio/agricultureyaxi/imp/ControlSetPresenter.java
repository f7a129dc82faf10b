/*
 * Reads and changes control settings. It fetches the newest data, reads a register's time-part
 * settings, changes a register's switch model, and sends a manual on/off command. Every reply is
 * parsed with fastjson, and code 200 is the only success. Both write calls report through the same
 * updateControlSuccessful callback. A model change passes the caller's value, and a manual switch
 * passes an empty string, which lets the view tell them apart. findNewest is the only call without
 * a loading indicator, and it stays silent on a non-200 code.
 */
package com.brivavio.agricultureyaxi.imp;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.brivavio.agricultureyaxi.base.BasePresenter;
import com.brivavio.agricultureyaxi.base.RequestStringCallback;
import com.brivavio.agricultureyaxi.bean.DataIntBean;
import com.brivavio.agricultureyaxi.bean.FindNewestBean;
import com.brivavio.agricultureyaxi.bean.MoreTimeBean;
import com.brivavio.agricultureyaxi.contract.ControlSetContract;

public class ControlSetPresenter extends BasePresenter<ControlSetContract.ControlSetView> implements ControlSetContract.ControlSetPresenter {
    @Override
    public void findNewest(String body) {
        OkGo.<String>post("https://agri-platform.example:8084/dataInfo/findNewest")
                .upJson(body)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        FindNewestBean bean = JSON.parseObject(response.body(), FindNewestBean.class);
                        if (bean.getCode() == 200) {
                            getView().getNewDataSuccessFul(bean.getData());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void findRegisterInfoTimePart(String registerId) {
        getView().showLoading();
        // A GET request: registerId travels as a query parameter set through params, not as a JSON
        // body.
        OkGo.<String>get("https://agri-platform.example:8084/dataInfo/findRegisterInfoTimePart")
                .params("registerId", registerId)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                        MoreTimeBean bean = JSON.parseObject(response.body(), MoreTimeBean.class);
                        if (bean.getCode() == 200) {
                            getView().getRegisterInfoTimePartSuccessFul(bean.getData());
                        } else {
                            ToastUtils.showShort((String) bean.getError());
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
    public void updateRegisterSwitchModel(String body, String value) {
        getView().showLoading();
        OkGo.<String>post("https://agri-platform.example:8084/registerInfo/updateRegisterSwitchModel")
                .upJson(body)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                        DataIntBean bean = JSON.parseObject(response.body(), DataIntBean.class);
                        if (bean.getCode() == 200) {
                            getView().updateControlSuccessful(value);
                        } else {
                            ToastUtils.showShort((String) bean.getError());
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
    public void switchOnOrOff(String body) {
        getView().showLoading();
        // The on/off command is carried entirely in the caller's JSON body.
        OkGo.<String>post("https://agri-platform.example:8084/dataInfo/manualSendOut")
                .upJson(body)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                        DataIntBean bean = JSON.parseObject(response.body(), DataIntBean.class);
                        if (bean.getCode() == 200) {
                            // An empty string marks a manual switch rather than a model change,
                            // since both calls share updateControlSuccessful.
                            getView().updateControlSuccessful("");
                        } else {
                            ToastUtils.showShort((String) bean.getError());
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
