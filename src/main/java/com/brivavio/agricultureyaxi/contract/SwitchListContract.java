/*
 * Declares the controller list contract: findNewest fetches controller data and manualSendOutData
 * asks for the newest parameters, and each has its own success and failure callbacks.
 */
package com.brivavio.agricultureyaxi.contract;

import com.brivavio.agricultureyaxi.base.IPresenter;
import com.brivavio.agricultureyaxi.base.IView;
import com.brivavio.agricultureyaxi.bean.FindNewestBean;

import java.util.List;

public interface SwitchListContract {
    interface SwitchListView extends IView {
        /**
         * 获取控制器列表的成功回调
         *
         * @param findNewestBeanList
         */
        void getControlListSuccessFul(List<FindNewestBean.Data> findNewestBeanList, String type);

        /**
         * 获取控制器列表的失败的回调
         */
        void getControlListFail(String type);


        /**
         * 获取最新的参数的成功回调
         */
        void getParamSuccessFul();

        /**
         * 获取最新的参数的失败回调
         */
        void getParamFail();
    }

    /**
     * Both control list callbacks take a type string, as findNewest does, so one view can tell
     * which of several requests a reply belongs to.
     */
    interface SwitchListPresenter extends IPresenter<SwitchListView> {

        /**
         * 查询已有设备的最新数据
         *
         * @param json
         */
        void findNewest(String json, boolean isProgressbar, String type);

        /**
         * 主动请求后台的最新参数
         *
         * @param param
         */
        void manualSendOutData(String param);
    }
}
