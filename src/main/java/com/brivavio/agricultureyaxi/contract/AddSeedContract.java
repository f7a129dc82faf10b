/*
 * Pairs a view and a presenter for recording a seed purchase. The presenter loads seed choices
 * from a request body, uploads picked files and saves the purchase record as JSON. The view
 * declares one success callback for each of these three requests.
 */
package com.brivavio.agricultureyaxi.contract;

import com.brivavio.agricultureyaxi.base.IPresenter;
import com.brivavio.agricultureyaxi.base.IView;
import com.brivavio.agricultureyaxi.bean.SeedResourceBean;

import java.io.File;
import java.util.List;

public interface AddSeedContract {


    interface AddSeedView extends IView{
        void getSeedResourceSuccessful(List<SeedResourceBean.Data> datas);
        /**
         * Receives the uploaded path, comma-joined for several files.
         */
        void upLoadFileSuccessful(String path);
        void addPurchaseRecordSuccessful();
    }

    interface AddSeedPresenter extends IPresenter<AddSeedView>{
        void getSeedSourse(String body);
        void upLoadFile(List<File> files);
        void addPurchaseRecord(String json);
    }
}
