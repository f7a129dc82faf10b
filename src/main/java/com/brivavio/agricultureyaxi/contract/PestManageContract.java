/*
 * Declares a presenter with three requests and a view with five callbacks, covering device lists,
 * pest picture lists and picture deletion. The presenter interface comes first and names
 * PestManageView before it is declared, which Java allows for member types.
 */
package com.brivavio.agricultureyaxi.contract;

import com.brivavio.agricultureyaxi.base.IPresenter;
import com.brivavio.agricultureyaxi.base.IView;
import com.brivavio.agricultureyaxi.bean.InfestationBean;
import com.brivavio.agricultureyaxi.bean.OwnInsectPicBean;

import java.util.List;

public interface PestManageContract {
    /**
     * getOneCameraPictureList is the only request with an isProgressbar flag, and
     * deleteInsectPicture takes the pest id as a string.
     */
    interface PestManagePresenter extends IPresenter<PestManageView> {
        /**
         * 按参数获取列表
         */
        public void getListByParam(String params);

        /**
         * 获取单个摄像头的图片列表
         *
         * @param isProgressbar
         */
        void getOneCameraPictureList(String json, boolean isProgressbar);

        /**
         * 删除虫害图片
         *
         * @param pestId
         */
        void deleteInsectPicture(String pestId);
    }

    /**
     * Both list kinds have a failure callback, but deletion reports only success, through
     * delPestPicSuccess.
     */
    interface PestManageView extends IView {
        /**
         * 获取虫害列表的成功的回调
         */
        void getPestListSuccessful(List<OwnInsectPicBean.Data> arrays);

        /**
         * 获取虫害列表的失败的回调
         */
        void getPestListFail();

        /**
         * 获取所有设备列表成功的回调
         *
         * @param arrays
         */
        void getDeviceListSuccessful(List<InfestationBean.Data> arrays);

        /**
         * 获取设备列表数据失败的回调
         */
        void getDeviceListFail();

        /**
         * 删除虫害图片的成功回调
         */
        void delPestPicSuccess();
    }
}
