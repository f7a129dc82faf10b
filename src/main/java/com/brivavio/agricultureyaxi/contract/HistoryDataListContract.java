/*
 * Pairs a view and a presenter for the CQ8 insect report list: one query with a params string and
 * a refresh flag, answered with the report rows or a failure callback.
 */
package com.brivavio.agricultureyaxi.contract;

import com.brivavio.agricultureyaxi.base.IPresenter;
import com.brivavio.agricultureyaxi.base.IView;
import com.brivavio.agricultureyaxi.bean.HistoryDataListBean;

import java.util.List;

public interface HistoryDataListContract {


    interface HistoryDataListView extends IView{
        void getHistoryDataListSucess(List<HistoryDataListBean.Data.BugList> datas);
        void getHistoryDataListFail();
    }

    interface HistoryDataListPresenter extends IPresenter<HistoryDataListView>{
        void getCQ8BugList(String params, boolean refresh);
    }
}
