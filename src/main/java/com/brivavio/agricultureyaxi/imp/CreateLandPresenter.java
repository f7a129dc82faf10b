/*
 * Loads dictionary lists for a land-block creation form and saves the new land block. getSourse
 * posts one dictionary query. It routes the same parsed list to either the land-type callback or
 * the irrigation callback, depending on the type argument. addLand posts the form JSON and signals
 * createLandSuccessful on code 200. Both methods show loading first and hide it in either
 * callback.
 */
package com.brivavio.agricultureyaxi.imp;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.brivavio.agricultureyaxi.base.BasePresenter;
import com.brivavio.agricultureyaxi.base.RequestStringCallback;
import com.brivavio.agricultureyaxi.bean.DataBooleanBean;
import com.brivavio.agricultureyaxi.bean.SeedResourceBean;
import com.brivavio.agricultureyaxi.contract.CreateLandContact;

public class CreateLandPresenter extends BasePresenter<CreateLandContact.ICreateLandView> implements CreateLandContact.ICreateLandPresenter {
    @Override
    public void getSourse(String body, String type) {
        getView().showLoading();
        OkGo.<String>post("https://agri-platform.example:8084/dictionaries/getDictionariesList")
                .upJson(body)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                        SeedResourceBean bean = JSON.parseObject(response.body(), SeedResourceBean.class);
                        if (bean.getCode() == 200) {
                            // type must not be null, because equals is called on it. For example,
                            // "3" goes to getLandTypeSuccessful, while "1" or any other value goes
                            // to getIrrigationSuccessful.
                            if (type.equals("3")) {
                                getView().getLandTypeSuccessful(bean.getData());
                            } else {
                                getView().getIrrigationSuccessful(bean.getData());
                            }
                        } else {
                            ToastUtils.showShort("数据获取失败");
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
    public void addLand(String body) {
        getView().showLoading();
        OkGo.<String>post("https://agri-platform.example:8084/landBlock/saveLandBlock")
                .upJson(body)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                        DataBooleanBean bean = JSON.parseObject(response.body(), DataBooleanBean.class);
                        if (bean.getCode() == 200) {
                            getView().createLandSuccessful();
                        } else {
                            // The server's error value is shown as the toast text.
                            ToastUtils.showShort((String) bean.getError());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        getView().hideLoading();
                        // Unlike the other error paths in this document, this one adds a fixed
                        // network toast after hiding loading.
                        ToastUtils.showShort("请检查您的网络连接");
                    }
                });
    }
}
