/*
 * Declares a device list contract: getCqBugEquipmentList sends a params string with an
 * isProgressbar flag. The view receives XingYouBean.Data items through getDeviceListSuccessful, or
 * is told of failure through getDeviceListFail, which carries no message.
 */
package com.brivavio.agricultureyaxi.contract;

import com.brivavio.agricultureyaxi.base.IPresenter;
import com.brivavio.agricultureyaxi.base.IView;
import com.brivavio.agricultureyaxi.bean.XingYouBean;

import java.util.List;

public interface ShaChongJianCeContract {
    interface ShaChongJianCeView extends IView {
        /**
         * 获取设备列表的成功的回调
         *
         * @param deviceInfoList
         */
        void getDeviceListSuccessful(List<XingYouBean.Data> deviceInfoList);

        /**
         * 获取设备列表失败的回调
         */
        void getDeviceListFail();
    }

    interface ShaChongJianCePresenter extends IPresenter<ShaChongJianCeView> {
        /**
         * 获取杀虫监测列表的网络请求
         */
        void getCqBugEquipmentList(String params, boolean isProgressbar);
    }
}
