/*
 * Sends the login JSON to the server and reports the outcome to the login view. On code 200 the
 * whole LoginBean goes to loginSuccessful; otherwise the server's error, cast to String, goes to
 * loginFail.
 */
package com.brivavio.agricultureyaxi.imp;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.brivavio.agricultureyaxi.base.BasePresenter;
import com.brivavio.agricultureyaxi.bean.LoginBean;
import com.brivavio.agricultureyaxi.contract.LoginContract;

public class LoginPresenter extends BasePresenter<LoginContract.ILoginView> implements LoginContract.ILoginPresenter {

    @Override
    public void login(String json) {

        getView().showLoading();
        OkGo.<String>post("https://api.example:8084/person/login")
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();

                        LoginBean result = JSON.parseObject(response.body(), LoginBean.class);

                        if (result.getCode() == 200) {

                            getView().loginSuccessful(result);

                        } else {
                            getView().loginFail((String) result.getError());
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        getView().hideLoading();
                        ToastUtils.showShort("请检查您的网络连接");
                    }
                });

    }
}
