package com.brivavio.agricultureyaxi.contract;

import com.brivavio.agricultureyaxi.base.IPresenter;
import com.brivavio.agricultureyaxi.base.IView;
import com.brivavio.agricultureyaxi.bean.FindNewestBean;

import java.util.List;

/**
 * Parameter setting contract. Latest data and latest parameters each have their own pair of
 * success and failure callbacks.
 */
public interface ParamSetContract {
    interface ParamSetView extends IView {
        /**
         * 获取最新数据的成功回调
         */
        void getNewDataSuccessFul(List<FindNewestBean.Data> findNewestBeanList);

        /**
         * 获取最新数据的失败回调
         */
        void getNewDataFail();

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
     * findNewest takes only the request JSON and an isProgressbar flag. manualSendOutData takes
     * one param string.
     */
    interface ParamSetPresenter extends IPresenter<ParamSetView> {

        /**
         * 查询已有设备的最新数据
         *
         * @param json
         */
        void findNewest(String json, boolean isProgressbar);

        /**
         * 请求后台最新的参数
         *
         * @param param
         */
        void manualSendOutData(String param);
    }
}
