/*
 * Pairs a view and a presenter that load two lists, recovery records and machines. Each query
 * takes a params string and a refresh flag, and each list has its own success and failure
 * callbacks.
 */
package com.brivavio.agricultureyaxi.contract;

import com.brivavio.agricultureyaxi.base.IPresenter;
import com.brivavio.agricultureyaxi.base.IView;
import com.brivavio.agricultureyaxi.bean.MachineBean;
import com.brivavio.agricultureyaxi.bean.RecoveryBean;

import java.util.List;

public interface MachineContract {

    interface MachineView extends IView{
        void getMachineListSuccessful(List<MachineBean.Data> datas);
        void takeRecoveryListSuccessful(List<RecoveryBean.Data> datas);
        void getListFail();
        void getMachineListFail();
    }
    interface MachinePresenter extends IPresenter<MachineView>{
        void getRecoveryList(String params, boolean refresh);
        void getMachiningList(String params, boolean refresh);
    }
}
