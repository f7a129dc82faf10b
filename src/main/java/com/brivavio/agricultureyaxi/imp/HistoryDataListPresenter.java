/*
 * Fetches one page of CQ8 bug records for the history list screen: the caller's JSON body is
 * posted, the reply is parsed into HistoryDataListBean, and the nested bug list is handed to the
 * view when the server code is 200. Every step goes through getView(), so a view must be attached
 * when the request starts and when it answers.
 */
package com.brivavio.agricultureyaxi.imp;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.brivavio.agricultureyaxi.base.BasePresenter;
import com.brivavio.agricultureyaxi.base.RequestStringCallback;
import com.brivavio.agricultureyaxi.bean.HistoryDataListBean;
import com.brivavio.agricultureyaxi.contract.HistoryDataListContract;

public class HistoryDataListPresenter extends BasePresenter<HistoryDataListContract.HistoryDataListView> implements HistoryDataListContract.HistoryDataListPresenter {

    @Override
    public void getCQ8BugList(String json,boolean islist) {
    // The spinner is shown only for a first load; when islist is true (a refresh or further page)
    // none appears, yet hideLoading still runs on success and on error.
    if (!islist)
        getView().showLoading();
        OkGo.<String>post("https://api.example:8084/aReportSituation/getCQ8AppBugList")
                .upJson(json)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();

                        HistoryDataListBean result = JSON.parseObject(response.body(), HistoryDataListBean.class);

                        // Any code other than 200 goes to the fail callback, while a transport
                        // error only hides the spinner and never reaches it.
                        if (result.getCode() == 200) {
                            getView().getHistoryDataListSucess(result.getData().getBugList());

                        } else {
                            getView().getHistoryDataListFail();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        getView().hideLoading();
                    }
                });
    }

}
