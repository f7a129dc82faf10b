package com.brivavio.agricultureyaxi.contract;

import com.brivavio.agricultureyaxi.base.IPresenter;
import com.brivavio.agricultureyaxi.base.IView;
import com.brivavio.agricultureyaxi.bean.SeedResourceBean;

import java.io.File;
import java.util.List;

/**
 * Pairs the seed-adding view with its presenter, which IPresenter types to AddSeedView.
 */
public interface AddSeedContract {


    interface AddSeedView extends IView{
        void getSeedResourceSuccessful(List<SeedResourceBean.Data> datas);
        /**
         * Takes no argument, so the view gets no uploaded path back from upLoadFile.
         */
        void upLoadFileSuccessful();
    }

    interface AddSeedPresenter extends IPresenter<AddSeedView>{
        void getSeedSourse(String parentId);
        void upLoadFile(List<File> files);
    }
}
