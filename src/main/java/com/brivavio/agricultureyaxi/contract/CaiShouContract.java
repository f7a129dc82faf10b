/*
 * Pairs a view and a presenter for the recovery record list: a single query with a refresh flag,
 * answered by a list callback or a failure callback.
 */
package com.brivavio.agricultureyaxi.contract;

import com.brivavio.agricultureyaxi.base.IPresenter;
import com.brivavio.agricultureyaxi.base.IView;
import com.brivavio.agricultureyaxi.bean.RecoveryBean;

import java.util.List;

public interface CaiShouContract {

    interface CaiShouView extends IView{
        void takeRecoveryListSuccessful(List<RecoveryBean.Data> datas);
        void getListFail();
    }

    interface CaiShouPresenter extends IPresenter<CaiShouView>{
        void getRecoveryList(String body, boolean refresh);
    }
}
