/*
 * Pairs a view with a presenter for the operate log list, and the presenter is typed to that view
 * through IPresenter.
 */
package com.brivavio.agricultureyaxi.contract;

import com.brivavio.agricultureyaxi.base.IPresenter;
import com.brivavio.agricultureyaxi.base.IView;
import com.brivavio.agricultureyaxi.bean.OperateLogBean;

import java.util.List;

public interface OperateLogContract {
    interface OperateLogView extends IView{
        /**
         * 操作日志的成功回调
         * @param dataList
         */
        void getOperateLogListSuccessful(List<OperateLogBean.Data.Content> dataList);

        /**
         * 操作日志的失败回调
         */
        void getOperateLogListFail(String msg);
    }
    interface OperateLogPresenter extends IPresenter<OperateLogView>{
        /**
         * The outcome returns through getOperateLogListSuccessful with content items, or through
         * getOperateLogListFail with a message string.
         */
        void getOperateLogList(String params);
    }
}
