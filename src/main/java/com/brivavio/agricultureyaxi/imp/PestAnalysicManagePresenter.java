/*
 * Asks the server to recognize pests in a picture described by the caller's JSON and passes the
 * parsed result to the view. The request runs asynchronously and shows no loading indicator.
 */
package com.brivavio.agricultureyaxi.imp;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.brivavio.agricultureyaxi.base.BasePresenter;
import com.brivavio.agricultureyaxi.base.RequestStringCallback;
import com.brivavio.agricultureyaxi.bean.AnalysicMangeBean;
import com.brivavio.agricultureyaxi.contract.PestAnalysicManageContract;

public class PestAnalysicManagePresenter extends BasePresenter<PestAnalysicManageContract.PestAnalysicManageView> implements PestAnalysicManageContract.PestAnalysicManagePresenter {
    @Override
    public void pictureRecognition(String json) {
        OkGo.<String>post("https://service.example:8084/insectPicture/pictureRecognition")
                .upJson(json)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        AnalysicMangeBean bean= JSON.parseObject(response.body(), AnalysicMangeBean.class);
                        if (bean.getCode()==200){
                            // The recognition result is the data field of the reply, handed over
                            // unchanged.
                            getView().getAnalysicResultSuccessful(bean.getData());
                        }else {
                            getView().getAnalysicResultFail();
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        // Only the base handling runs on a transport error, and the view gets no
                        // getAnalysicResultFail call in that case.
                        super.onError(response);
                    }
                });
    }
}
