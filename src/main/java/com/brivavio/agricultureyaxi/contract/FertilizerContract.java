/*
 * Pairs a view and a presenter for adding a fertilizer record: the presenter uploads files, loads
 * fertilizer types and saves the record JSON. The view gets a success callback for each request,
 * plus a failure callback only for the upload.
 */
package com.brivavio.agricultureyaxi.contract;

import com.brivavio.agricultureyaxi.base.IPresenter;
import com.brivavio.agricultureyaxi.base.IView;
import com.brivavio.agricultureyaxi.bean.FertilizerTypeBean;

import java.io.File;
import java.util.List;

public interface FertilizerContract {

    interface FertilizerView extends IView{
        void upLoadFileSuccessful(String path);
        void upLoadFileFail();
        void getFertilizerTypeSuccessful(List<FertilizerTypeBean.Data> datas);
        void addFertilizerSuccessful();
    }

    interface FertilizerPresenter extends IPresenter<FertilizerView>{
        void upLoadFile(List<File> files);
        void getFertilizerType(String body);
        void addFertilizer(String json);
    }
}
