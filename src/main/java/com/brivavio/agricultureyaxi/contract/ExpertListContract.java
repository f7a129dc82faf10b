/*
 * Pairs a view and a presenter for asking an expert: listing experts, uploading one picture by its
 * path and submitting a question. Each of the three requests has its own success callback and its
 * own failure callback on the view.
 */
package com.brivavio.agricultureyaxi.contract;

import com.brivavio.agricultureyaxi.base.IPresenter;
import com.brivavio.agricultureyaxi.base.IView;
import com.brivavio.agricultureyaxi.bean.ExperListBean;

import java.util.List;

public interface ExpertListContract {

    interface ExpertListView extends IView{
        void getExpertListSuccessful(List<ExperListBean.Data> datas);
        void getproblemSuccessful();
        void getListFail();
        void getproblemFail();
        void getFileSucessful(String path);
        void getFileFail();
    }

    interface ExpertListPresenter extends IPresenter<ExpertListView>{
        void getExpertInfoList(String params, boolean refresh);
        void saveProblemInfo(String json);
        void upLoadFile(String picturePath);
    }
}
