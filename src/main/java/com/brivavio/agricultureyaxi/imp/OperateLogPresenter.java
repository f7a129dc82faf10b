/*
 * Fetches a page of equipment operation log entries by posting the caller's JSON, then gives the
 * view either the page's content or an error message string. The request runs asynchronously
 * through OkGo, and both outcomes are delivered through getView().
 */
package com.brivavio.agricultureyaxi.imp;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.brivavio.agricultureyaxi.base.BasePresenter;
import com.brivavio.agricultureyaxi.base.RequestStringCallback;
import com.brivavio.agricultureyaxi.bean.OperateLogBean;
import com.brivavio.agricultureyaxi.contract.OperateLogContract;

public class OperateLogPresenter extends BasePresenter<OperateLogContract.OperateLogView> implements OperateLogContract.OperateLogPresenter {

    @Override
    public void getOperateLogList(String json) {
        OkGo.<String>post("https://service.example:8084/equOperationLog/getEquOperationLogPage")
                .upJson(json)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        OperateLogBean bean = JSON.parseObject(response.body(), OperateLogBean.class);
                        if (bean.getCode()==200){
                            // The view receives getContent() of the data object, not the data
                            // object itself.
                            getView().getOperateLogListSuccessful(bean.getData().getContent());
                        }else {
                            // For a non-200 code the server's error field is cast to String and
                            // passed on as the message.
                            getView().getOperateLogListFail((String) bean.getError());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // After the base callback's network message, the view hears of the failure.
                        super.onError(response);
                        // A transport error uses a fixed message asking the user to check the
                        // network connection. A failure code instead forwards the server's own
                        // text.
                        getView().getOperateLogListFail("请检查您的网络连接");
                    }
                });
    }
}
