/*
 * Declares the purchase record contract: the presenter lists the records for a device and deletes
 * one record by its integer id.
 */
package com.brivavio.agricultureyaxi.contract;

import com.brivavio.agricultureyaxi.base.IPresenter;
import com.brivavio.agricultureyaxi.base.IView;
import com.brivavio.agricultureyaxi.bean.PurchaseRecordBean;

import java.util.List;

public interface PurchaseRecordContract {
    interface PurchaseRecordView extends IView {
        /**
         * 获取购买记录表的成功的回调
         *
         * @param dataList
         */
        void getpurchaseRecordSuccessful(List<PurchaseRecordBean.Data> dataList);

        /**
         * 获取购买记录的失败的回调
         */
        void getpurchaseRecordFail();

        /**
         * 删除购买记录的成功回调
         */
        void getRecordDeleteSuccessFul();
    }

    /**
     * getPurchaseRecordList takes a device id and an isProgressbar flag, and its result arrives on
     * getpurchaseRecordSuccessful or getpurchaseRecordFail. Deletion reports only
     * getRecordDeleteSuccessFul.
     */
    interface PurchaseRecordPresenter extends IPresenter<PurchaseRecordView> {
        /**
         * 获取购买记录的列表
         */
        void getPurchaseRecordList(String deviceId,boolean isProgressbar);

        /**
         * 购买记录的删除功能
         */
        void deletePurchaseRecord(int itemId);
    }
}
