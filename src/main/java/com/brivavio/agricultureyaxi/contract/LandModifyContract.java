/*
 * Pairs a view and a presenter for editing a land block: the presenter loads lookup lists and
 * updates the block from a JSON string. The view has two list callbacks and one update callback,
 * and no failure callbacks.
 */
package com.brivavio.agricultureyaxi.contract;

import com.brivavio.agricultureyaxi.base.IPresenter;
import com.brivavio.agricultureyaxi.base.IView;
import com.brivavio.agricultureyaxi.bean.SeedResourceBean;

import java.util.List;

public interface LandModifyContract {

    interface LandModifyView extends IView{
        void getLandTypeSuccessful(List<SeedResourceBean.Data> datas);
        void getIrrigationSuccessful(List<SeedResourceBean.Data> datas);
        void getNodifySuccessful();
    }

    interface LandModifyPresenter extends IPresenter<LandModifyView>{
        /**
         * Same signature as getSourse in CreateLandContact.
         */
        void getSourse(String json, String flag);
        void updateLandBlock(String jsonString);
    }
}
