/*
 * Sends device-data requests to the platform's dataInfo endpoints and reports the results to the
 * attached SwitchListView. Each method posts the caller's JSON body unchanged through OkGo. The
 * asynchronous callback then parses the response with fastjson and treats only code 200 as
 * success. findNewest fetches the latest readings and hands the caller's type tag back untouched,
 * so the view can tell which request a result belongs to. manualSendOutData posts a manual
 * dispatch and reports plain success or failure.
 */
package com.brivavio.agricultureyaxi.imp;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.brivavio.agricultureyaxi.base.BasePresenter;
import com.brivavio.agricultureyaxi.base.RequestStringCallback;
import com.brivavio.agricultureyaxi.bean.DataObjectBean;
import com.brivavio.agricultureyaxi.bean.FindNewestBean;
import com.brivavio.agricultureyaxi.contract.SwitchListContract;

public class SwitchListPresenter extends BasePresenter<SwitchListContract.SwitchListView> implements SwitchListContract.SwitchListPresenter {
    @Override
    public void findNewest(String json,boolean isRefash,final String type) {
        // When isRefash is true no loading indicator is shown, but onSuccess and onError still
        // call hideLoading either way.
        if (!isRefash) {
            getView().showLoading();
        }
        OkGo.<String>post("https://agri-platform.example:8084/dataInfo/findNewest")
                .upJson(json)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                        FindNewestBean findNewestBean = JSON.parseObject(response.body(), FindNewestBean.class);
                        // Any other code, for example 500, goes to getControlListFail with the
                        // same type. A transport error goes to onError instead and reaches neither
                        // view callback.
                        if (findNewestBean.getCode()==200){
                            getView().getControlListSuccessFul(findNewestBean.getData(),type);
                        }else {
                            getView().getControlListFail(type);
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
    public void manualSendOutData(String json) {
        // Unlike findNewest, this shows the loading indicator on every call.
        getView().showLoading();
        OkGo.<String>post("https://agri-platform.example:8084/dataInfo/manualSendOutData")
                .upJson(json)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                        DataObjectBean dataObjectBean = JSON.parseObject(response.body(), DataObjectBean.class);
                        if (dataObjectBean.getCode() == 200){
                            getView().getParamSuccessFul();
                        }else {
                            getView().getParamFail();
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
