/*
 * Declares a device list contract: getDeviceList sends a params string with an isProgressbar flag,
 * and the view receives DeviceListBean.Data items through getDeviceListSuccessful or a bare
 * getDeviceListFail. Unlike RealTimeDataContract, this failure callback has no message.
 */
package com.brivavio.agricultureyaxi.contract;

import com.brivavio.agricultureyaxi.base.IPresenter;
import com.brivavio.agricultureyaxi.base.IView;
import com.brivavio.agricultureyaxi.bean.DeviceListBean;

import java.util.List;

public interface ShuiFeiManageContract {
    interface ShuiFeiManageView extends IView {
        /**
         * 获取设备列表的成功的回调
         *
         * @param deviceInfoList
         */
        void getDeviceListSuccessful(List<DeviceListBean.Data> deviceInfoList);

        /**
         * 获取设备列表失败的回调
         */
        void getDeviceListFail();
    }

    interface ShuiFeiManagePresenter extends IPresenter<ShuiFeiManageView> {
        /**
         * 获取水肥列表的网络请求
         */
        void getDeviceList(String params, boolean isProgressbar);
    }
}
