/*
 * Pairs a view and a presenter that load the device list from a params string, answered by a list
 * callback or a failure callback.
 */
package com.brivavio.agricultureyaxi.contract;

import com.brivavio.agricultureyaxi.base.IPresenter;
import com.brivavio.agricultureyaxi.base.IView;
import com.brivavio.agricultureyaxi.bean.EqunifyListBean;

import java.util.List;

public interface MainContract {

    interface MainView extends IView{
        void getDeviceListSuccessful(List<EqunifyListBean.Data> datas);
        void getDeviceListFail();
    }

    interface MainPresenter extends IPresenter<MainView>{
        void getDeviceList(String params);
    }
}
