/*
 * Presenter for the real-time data screen. It fetches the equipment list and the newest readings
 * through two separate posts. Both share the view's loading indicator and accept an isRefresh flag
 * that suppresses showing it. Replies are parsed with fastjson, and only code 200 counts as
 * success.
 */
package com.brivavio.agricultureyaxi.imp;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.brivavio.agricultureyaxi.base.BasePresenter;
import com.brivavio.agricultureyaxi.base.RequestStringCallback;
import com.brivavio.agricultureyaxi.bean.DeviceListBean;
import com.brivavio.agricultureyaxi.bean.FindNewestBean;
import com.brivavio.agricultureyaxi.contract.RealTimeDataContract;

/**
 * Describe： 实时数据
 */
public class RealTimeDataPresenter extends BasePresenter<RealTimeDataContract.RealTimeDataView> implements RealTimeDataContract.RealTimeDataPresenter {

    @Override
    public void getDeviceList(String json, boolean isRefresh) {
        if (!isRefresh) {
            getView().showLoading();
        }
        OkGo.<String>post("https://agri-server.example:8084/equipmentInfo/findEquipmentInfoList")
                .upJson(json)
                .execute(new RequestStringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                        DeviceListBean deviceListBean = JSON.parseObject(response.body(), DeviceListBean.class);
                        if (deviceListBean.getCode() == 200) {
                            getView().getDeviceListSuccessful(deviceListBean.getData());
                        } else {
                            // The server's error string goes both to the view's failure method and
                            // to a toast, so the view should not toast it again.
                            getView().getDeviceListFail(deviceListBean.getError());
                            ToastUtils.showShort(deviceListBean.getError());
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
    public void findNewest(String json, boolean isRefresh) {
        if (!isRefresh) {
            getView().showLoading();
        }
        OkGo.<String>post("https://agri-server.example:8084/dataInfo/findNewest")
                .upJson(json)
                .execute(new RequestStringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                        FindNewestBean findNewestBean = JSON.parseObject(response.body(), FindNewestBean.class);
                        if (findNewestBean.getCode() == 200) {
                            getView().getNewDataSuccessFul(findNewestBean.getData());
                        } else {
                            // Unlike getDeviceList, no error text is passed to the view or shown
                            // as a toast here.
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
}
