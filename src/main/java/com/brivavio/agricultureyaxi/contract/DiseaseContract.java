/*
 * Pairs a view and a presenter for adding a disease record: the presenter loads disease types,
 * uploads image files and saves the record as JSON. The view has a success callback for each
 * request, and an error callback only for the upload.
 */
package com.brivavio.agricultureyaxi.contract;

import com.brivavio.agricultureyaxi.base.IPresenter;
import com.brivavio.agricultureyaxi.base.IView;
import com.brivavio.agricultureyaxi.bean.DiseaseBean;

import java.io.File;
import java.util.List;

public interface DiseaseContract {

    interface IDiseaseView extends IView{
        void getDiseaseTypeSuccessful(List<DiseaseBean.Data> datas);
        void addDiseaseSuccessful();
        void uploadFileError();
        void upLoadFileSuccessful(String path);
    }
    interface IDiseasePresenter extends IPresenter<IDiseaseView>{
        void getDiseaseType(String body);
        void addDisease(String json);
        void upLoadFile(List<File> files);
    }
}
