/*
 * Pairs a view and a presenter that load one land block by id, answered with a single detail
 * object or a failure callback.
 */
package com.brivavio.agricultureyaxi.contract;

import com.brivavio.agricultureyaxi.base.IPresenter;
import com.brivavio.agricultureyaxi.base.IView;
import com.brivavio.agricultureyaxi.bean.LandDetailBean;

public interface LandManageContract {
    interface LandManageView extends IView{
        void getLandDetailListSuccessful(LandDetailBean.Data data);
        void getLandDetailFail();
    }

    interface LandManagePresenter extends IPresenter<LandManageView>{
        void getLandBlockById(String id, boolean refresh);
    }
}
