/*
 * Presenter for the quality-traceability screen. It lists land blocks and recovery records and
 * deletes a land block. The land list loads without a spinner, while the other two calls show the
 * loading view and hide it in both callbacks. Each reply is parsed with fastjson, and only code
 * 200 counts as success. Any other code calls the matching failure method on the view.
 */
package com.brivavio.agricultureyaxi.imp;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.brivavio.agricultureyaxi.base.BasePresenter;
import com.brivavio.agricultureyaxi.base.RequestStringCallback;
import com.brivavio.agricultureyaxi.bean.DataBooleanBean;
import com.brivavio.agricultureyaxi.bean.LandBean;
import com.brivavio.agricultureyaxi.bean.RecoveryBean;
import com.brivavio.newagriculture.contract.QualityTraceabilityContract;

public class QualityTraceabilityPresenter extends BasePresenter<QualityTraceabilityContract.QualityTraceabilityView> implements QualityTraceabilityContract.QualityTraceabilityPresenter {
    @Override
    public void getLandBlockList(String json) {
        OkGo.<String>post("https://agri-server.example:8084/landBlock/getLandBlockList")
                .upJson(json)
                .execute(new RequestStringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        LandBean landBean = JSON.parseObject(response.body(), LandBean.class);
                        if (landBean.getCode() == 200) {
                            getView().getLandListSuccessful(landBean.getData());
                        } else {
                            getView().getLandListFail();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                    }
                });
    }


    @Override
    public void getRecoveryList(String json) {
        getView().showLoading();
        OkGo.<String>post("https://agri-server.example:8084/recovery/getRecoveryList")
                .upJson(json)
                .execute(new RequestStringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                        RecoveryBean recoveryBean = JSON.parseObject(response.body(), RecoveryBean.class);
                        if (recoveryBean.getCode() == 200) {
                            getView().takeRecoveryListSuccessful(recoveryBean.getData());
                        } else {
                            getView().getRecoveryListFail();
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
    public void deleteLandBlock(String id) {
        getView().showLoading();
        // The id is sent as the landBlockById query parameter, joined without encoding, so it must
        // already be URL-safe.
        OkGo.<String>delete("https://agri-server.example:8084/landBlock/deleteLandBlock" + "?landBlockById=" + id)
                .execute(new RequestStringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                        DataBooleanBean dataBooleanBean = JSON.parseObject(response.body(), DataBooleanBean.class);
                        if (dataBooleanBean.getCode() == 200) {
                            getView().deleteSuccessful();
                        } else {
                            // A non-200 reply both tells the view deleteFail and toasts the error.
                            // Joining with an empty string turns whatever getError returns into
                            // text, so a null error is shown as "null".
                            getView().deleteFail();
                            ToastUtils.showShort(dataBooleanBean.getError() + "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A transport error only hides the spinner; neither deleteSuccessful nor
                        // deleteFail is called.
                        super.onError(response);
                        getView().hideLoading();
                    }
                });
    }
}
