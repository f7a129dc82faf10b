/*
 * Reads the latest data record and sends data out on demand, each by posting the caller's JSON
 * string and reporting the parsed reply to the view. Both calls run asynchronously through OkGo
 * and follow one shape: code 200 selects the success callback, any other code the failure one. A
 * transport error only runs the base handling and hides the loading indicator. findNewest can skip
 * showing the indicator, while manualSendOutData always shows it.
 */
package com.brivavio.agricultureyaxi.imp;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.brivavio.agricultureyaxi.base.BasePresenter;
import com.brivavio.agricultureyaxi.base.RequestStringCallback;
import com.brivavio.agricultureyaxi.bean.DataObjectBean;
import com.brivavio.agricultureyaxi.bean.FindNewestBean;
import com.brivavio.agricultureyaxi.contract.ParamSetContract;

public class ParamSetPresenter extends BasePresenter<ParamSetContract.ParamSetView> implements ParamSetContract.ParamSetPresenter{
    @Override
    public void findNewest(String json,boolean isFirst) {
        // When isFirst is true the indicator is not shown, yet hideLoading still runs on both
        // success and error. The view therefore has to accept a hide call for an indicator that
        // was never shown.
        if (!isFirst){
            getView().showLoading();
        }
        OkGo.<String>post("https://service.example:8084/dataInfo/findNewest")
                .upJson(json)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                        FindNewestBean bean = JSON.parseObject(response.body(), FindNewestBean.class);
                        if (bean.getCode()==200){
                            // The parsed data object is passed straight to the view.
                            getView().getNewDataSuccessFul(bean.getData());
                        }else {
                            getView().getNewDataFail();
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
        getView().showLoading();
        OkGo.<String>post("https://service.example:8084/dataInfo/manualSendOutData")
                .upJson(json)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                        // Only the reply code is used. Its data is parsed but never handed on, so
                        // the view learns just success or failure.
                        DataObjectBean bean = JSON.parseObject(response.body(), DataObjectBean.class);
                        if (bean.getCode()==200){
                            getView().getParamSuccessFul();
                        }else {
                            getView().getParamFail();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // No getParamFail runs on a transport error; the view only sees the
                        // indicator hidden.
                        super.onError(response);
                        getView().hideLoading();
                    }
                });
    }
}
