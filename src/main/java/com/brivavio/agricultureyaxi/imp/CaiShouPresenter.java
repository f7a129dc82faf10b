/*
 * Fetches the recovery list for the view. A loading indicator is shown only when the load is not a
 * swipe refresh. A 200 code passes the parsed data to takeRecoveryListSuccessful, and any other
 * code calls getListFail.
 */
package com.brivavio.agricultureyaxi.imp;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.brivavio.agricultureyaxi.base.BasePresenter;
import com.brivavio.agricultureyaxi.base.RequestStringCallback;
import com.brivavio.agricultureyaxi.bean.RecoveryBean;
import com.brivavio.agricultureyaxi.contract.CaiShouContract;

public class CaiShouPresenter extends BasePresenter<CaiShouContract.CaiShouView> implements CaiShouContract.CaiShouPresenter {
    @Override
    public void getRecoveryList(String body, boolean isSwipeRefresh) {
        // When isSwipeRefresh is true, showLoading is skipped, yet hideLoading still runs in both
        // callbacks. The view must tolerate hideLoading without a prior showLoading.
        if (!isSwipeRefresh) {
            getView().showLoading();
        }
        OkGo.<String>post("https://agri-platform.example:8084/recovery/getRecoveryList")
                .upJson(body)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                        RecoveryBean bean = JSON.parseObject(response.body(), RecoveryBean.class);
                        if (bean.getCode() == 200) {
                            getView().takeRecoveryListSuccessful(bean.getData());
                        } else {
                            getView().getListFail();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Transport errors hide loading but do not call getListFail.
                        super.onError(response);
                        getView().hideLoading();
                    }
                });
    }
}
