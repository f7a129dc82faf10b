/*
 * Presenter that loads the equipment list for a water-and-fertiliser screen. It posts to the same
 * equipment-info list endpoint as RealTimeDataPresenter.getDeviceList and parses the reply with
 * fastjson. Code 200 hands the data to the view.
 */
package com.brivavio.agricultureyaxi.imp;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.brivavio.agricultureyaxi.base.BasePresenter;
import com.brivavio.agricultureyaxi.base.RequestStringCallback;
import com.brivavio.agricultureyaxi.bean.DeviceListBean;
import com.brivavio.agricultureyaxi.contract.ShuiFeiManageContract;

public class ShuiFeiManagePresenter extends BasePresenter<ShuiFeiManageContract.ShuiFeiManageView> implements ShuiFeiManageContract.ShuiFeiManagePresenter {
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
                            // Unlike the real-time screen, the failure callback takes no argument,
                            // so the error text reaches the user only through the toast below.
                            getView().getDeviceListFail();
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


}
