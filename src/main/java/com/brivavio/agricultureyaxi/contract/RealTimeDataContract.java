/*
 * Declares the real-time data contract: the presenter fetches a device list and the newest
 * readings for devices, and each request takes a string and an isProgressbar flag.
 */
package com.brivavio.agricultureyaxi.contract;

import com.brivavio.agricultureyaxi.base.IPresenter;
import com.brivavio.agricultureyaxi.base.IView;
import com.brivavio.agricultureyaxi.bean.DeviceListBean;
import com.brivavio.agricultureyaxi.bean.FindNewestBean;

import java.util.List;

public interface RealTimeDataContract {
    /**
     * The device list failure carries a message string, while getNewDataFail carries nothing.
     */
    interface RealTimeDataView extends IView {
        /**
         * 获取设备列表的成功的回调
         *
         * @param deviceListBeans
         */
        void getDeviceListSuccessful(List<DeviceListBean.Data> deviceListBeans);

        /**
         * 获取设备列表失败的回调
         */
        void getDeviceListFail(String msg);


        /**
         * 获取最新数据的成功回调
         */
        void getNewDataSuccessFul(List<FindNewestBean.Data> findNewestBeanList);

        /**
         * 获取最新数据的失败回调
         */
        void getNewDataFail();
    }

    /**
     * findNewest takes a JSON string, and its results come back as FindNewestBean.Data items
     * through getNewDataSuccessFul.
     */
    interface RealTimeDataPresenter extends IPresenter<RealTimeDataView> {
        /**
         * 获取设备列表的请求方法
         */
        void getDeviceList(String params, boolean isProgressbar);


        /**
         * 查询已有设备的最新数据
         *
         * @param json
         */
        void findNewest(String json, boolean isProgressbar);
    }
}
