package com.brivavio.agricultureyaxi.contract;

import com.brivavio.agricultureyaxi.base.IPresenter;
import com.brivavio.agricultureyaxi.base.IView;
import com.brivavio.agricultureyaxi.bean.SeedResourceBean;

import java.util.List;

/**
 * The interface is spelled Contact, and callers must use that spelling.
 */
public interface CreateLandContact {

    interface ICreateLandView extends IView{
        void getIrrigationSuccessful(List<SeedResourceBean.Data> datas);
        void getLandTypeSuccessful(List<SeedResourceBean.Data> datas);
        void createLandSuccessful();
    }

    interface ICreateLandPresenter extends IPresenter<ICreateLandView>{
        /**
         * Takes the request body and a type. The view has two list callbacks, one for irrigation
         * and one for land type, and the type picks which one gets the list.
         */
        void getSourse(String body, String type);
        void addLand(String json);
    }
}
