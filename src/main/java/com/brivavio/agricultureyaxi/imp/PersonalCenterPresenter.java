/*
 * Sends a password change as an HTTP PUT with the caller's JSON body and tells the view whether it
 * succeeded, with the loading indicator shown while the request is in flight.
 */
package com.brivavio.agricultureyaxi.imp;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.brivavio.agricultureyaxi.base.BasePresenter;
import com.brivavio.agricultureyaxi.base.RequestStringCallback;
import com.brivavio.agricultureyaxi.bean.DataObjectBean;
import com.brivavio.agricultureyaxi.contract.PersonalCenterContract;

public class PersonalCenterPresenter extends BasePresenter<PersonalCenterContract.PersonalCenterView> implements PersonalCenterContract.PersonalCenterPresenter {

    @Override
    public void updatePersonPassword(String json) {
        getView().showLoading();
        // Uses PUT rather than POST. The body is passed as given, so building the password fields
        // and checking them is up to the caller.
        OkGo.<String>put("https://service.example:8084/person/updatePersonPassword")
                .upJson(json)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                        DataObjectBean bean=JSON.parseObject(response.body(), DataObjectBean.class);
                        // Success is decided by the code alone; the data field of the reply is not
                        // read.
                        if (bean.getCode()==200){
                            getView().changeSuccessful();
                        }else {
                            getView().changeFail();
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        // A transport error hides the indicator but calls neither changeSuccessful
                        // nor changeFail.
                        super.onError(response);
                        getView().hideLoading();
                    }
                });
    }
}
