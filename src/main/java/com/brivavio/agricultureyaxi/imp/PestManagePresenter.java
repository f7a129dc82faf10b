/*
 * Presenter for an insect-monitoring screen. Each method sends a request with OkGo, parses the
 * reply body with fastjson into a bean, and reports to the view held by BasePresenter. A reply
 * counts as successful only when the bean's code is 200; any other code goes to a failure callback
 * or a toast. The three requests are independent and share no state except the view, which the
 * reporting callbacks reach through getView() when the reply arrives.
 */
package com.brivavio.agricultureyaxi.imp;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.brivavio.agricultureyaxi.base.BasePresenter;
import com.brivavio.agricultureyaxi.base.RequestStringCallback;
import com.brivavio.agricultureyaxi.bean.DataIntBean;
import com.brivavio.agricultureyaxi.bean.InfestationBean;
import com.brivavio.agricultureyaxi.bean.OwnInsectPicBean;
import com.brivavio.agricultureyaxi.contract.PestManageContract;

public class PestManagePresenter extends BasePresenter<PestManageContract.PestManageView> implements PestManageContract.PestManagePresenter {
    @Override
    public void getListByParam(String json) {
        OkGo.<String>post("https://agri-server.example:8084/ownInsectEquipment/getOwnInsectEquipmentList")
                .upJson(json)
                .execute(new RequestStringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        InfestationBean infestationBean = JSON.parseObject(response.body(), InfestationBean.class);
                        // A code of 200 passes the bean's data to the view. Any other code, for
                        // example 500, calls getDeviceListFail with no detail.
                        if (infestationBean.getCode() == 200) {
                            getView().getDeviceListSuccessful(infestationBean.getData());
                        } else {
                            getView().getDeviceListFail();
                        }
                    }

                    // A transport error goes only to the base callback, so the view never gets
                    // getDeviceListFail on this path and a screen waiting on this call hears
                    // nothing.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                    }
                });
    }

    @Override
    public void getOneCameraPictureList(String json, boolean isRefresh) {
        // When isRefresh is true the spinner is skipped, yet both callbacks still call hideLoading,
        // so the view must accept a hide without a matching show.
        if (!isRefresh) {
            getView().showLoading();
        }
        OkGo.<String>post("https://agri-server.example:8084/ownInsectPicture/getOwnInsectPictureList")
                .upJson(json)
                .execute(new RequestStringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The spinner is hidden before parsing, so it goes away whatever code the
                        // server returns.
                        getView().hideLoading();
                        OwnInsectPicBean ownInsectPicBean = JSON.parseObject(response.body(), OwnInsectPicBean.class);
                        if (ownInsectPicBean.getCode() == 200) {
                            getView().getPestListSuccessful(ownInsectPicBean.getData());
                        } else {
                            getView().getPestListFail();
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
    public void deleteInsectPicture(String id) {
        getView().showLoading();
        OkGo.<String>delete("https://agri-server.example:8084/insectPicture/deleteInsectPicture" + "?id=" + id)
                .execute(new RequestStringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                        DataIntBean dataIntBean = JSON.parseObject(response.body(), DataIntBean.class);
                        if (dataIntBean.getCode() == 200) {
                            getView().delPestPicSuccess();
                        } else {
                            // On a non-200 reply only a fixed failure toast is shown;
                            // delPestPicSuccess is not called, so the view keeps its list
                            // unchanged.
                            ToastUtils.showShort("删除失败");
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
