/*
 * Serves the history data screen with three independent POST requests to the same host: register
 * info, a page of data records, and chart data. Each posts the caller's JSON, parses the reply
 * into its own bean and checks for code 200 before passing the data payload to the view. They
 * share no state, so they may run in any order. Spinner and failure handling differ per request,
 * as noted at each one.
 */
package com.brivavio.agricultureyaxi.imp;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.brivavio.agricultureyaxi.base.BasePresenter;
import com.brivavio.agricultureyaxi.base.RequestStringCallback;
import com.brivavio.agricultureyaxi.bean.CurveBean;
import com.brivavio.agricultureyaxi.bean.DataBean;
import com.brivavio.agricultureyaxi.bean.FindNewestBean;
import com.brivavio.agricultureyaxi.contract.HistoryDataContract;

public class HistoryDataPresenter extends BasePresenter<HistoryDataContract.HistoryDataView> implements HistoryDataContract.HistoryDataPresenter {

    @Override
    public void findRegisterInfoList(String json) {

        // No spinner here. A non-200 reply calls getRegisterFail and also shows a short toast,
        // while a transport error reaches only the base callback.
        OkGo.<String>post("https://api.example:8084/registerInfo/findRegisterInfoList")
                .upJson(json)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        FindNewestBean result = JSON.parseObject(response.body(),FindNewestBean.class);

                        if (result.getCode()==200){
                            getView().getNewDataSuccessFul(result.getData());
                        }else {
                            getView().getRegisterFail();
                            ToastUtils.showShort("寄存器数据获取异常");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void findAppDataInfoList(String json,boolean islist) {

        // islist true skips the spinner for a list refresh or paging; hideLoading runs in both
        // callbacks either way.
        if (!islist)
        getView().showLoading();
        OkGo.<String>post("https://api.example:8084/dataInfo/findAppDataInfoList")
                .upJson(json)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();

                        DataBean result = JSON.parseObject(response.body(), DataBean.class);

                        if (result.getCode() == 200) {
                            // The whole data payload is passed on, unlike the bug-list request,
                            // which unwraps a nested list.
                            getView().getHistoryDataListSucess(result.getData());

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

    @Override
    public void findChartDataInfoList(String json) {

        // The chart load shows the spinner on every call, with no list flag.
        getView().showLoading();
        OkGo.<String>post("https://api.example:8084/dataInfo/findDataInfoChart")
                .upJson(json)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        getView().hideLoading();

                        CurveBean result = JSON.parseObject(response.body(), CurveBean.class);

                        // On a non-200 reply the view gets no callback; the server's error object
                        // is shown as a toast, and the empty-string concatenation turns it into
                        // text, so a null error shows as "null".
                        if (result.getCode() == 200) {

                            getView().getLineChartSuccessful(result.getData());

                        } else {

                            ToastUtils.showShort("" + result.getError());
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
