/*
 * Presenter that fetches one equipment list, posting the caller's JSON and reporting to the view.
 * Only code 200 counts as success; any other code calls the view's failure method and toasts the
 * server's error. A transport error only hides the loading indicator.
 */
package com.brivavio.agricultureyaxi.imp;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.brivavio.agricultureyaxi.base.BasePresenter;
import com.brivavio.agricultureyaxi.base.RequestStringCallback;
import com.brivavio.agricultureyaxi.bean.XingYouBean;
import com.brivavio.agricultureyaxi.contract.ShaChongJianCeContract;

public class ShaChongJianCePresenter extends BasePresenter<ShaChongJianCeContract.ShaChongJianCeView> implements ShaChongJianCeContract.ShaChongJianCePresenter {
    @Override
    public void getCqBugEquipmentList(String json, boolean isRefresh) {
        if (!isRefresh) {
            getView().showLoading();
        }
        OkGo.<String>post("https://agri-server.example:8084/cqBugEquipment/getCqBugEquipmentList")
                .upJson(json)
                .execute(new RequestStringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                        XingYouBean xingYouBean = JSON.parseObject(response.body(), XingYouBean.class);
                        if (xingYouBean.getCode() == 200) {
                            getView().getDeviceListSuccessful(xingYouBean.getData());
                        } else {
                            // The view is told about the failure before the toast shows the
                            // server's error text; it gets no detail itself.
                            getView().getDeviceListFail();
                            ToastUtils.showShort((String) xingYouBean.getError());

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
