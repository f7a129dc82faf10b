/*
 * Pairs a view and a presenter for two lists, knowledge entries and pest species. Each query takes
 * a refresh flag, the pest query needs no other input, and each list has its own success and
 * failure callbacks.
 */
package com.brivavio.agricultureyaxi.contract;

import com.brivavio.agricultureyaxi.base.IPresenter;
import com.brivavio.agricultureyaxi.base.IView;
import com.brivavio.agricultureyaxi.bean.KownlegeBean;
import com.brivavio.agricultureyaxi.bean.PestSpecielistBean;

import java.util.List;

public interface KownlegeContract {

    interface  KownlegeView extends IView{
        void getkownlegeListSuccessful(List<KownlegeBean.Data> datas);
        void getkownlegeListFail();
        void getPestListSuccessful(List<PestSpecielistBean.Data> datas);
        void getPestListFail();
    }

    interface KownlegePresenter extends IPresenter<KownlegeView> {
        void getKnowledgeResponseList(String param,boolean refresh);
        void findPestSpeciesList(boolean refresh);
    }
}
