/*
 * Drives three server calls for adding seed: it fetches the seed source dictionary list, uploads
 * picked files, and saves a purchase record. Each method shows the view's loading state and sends
 * one OkGo request. In the callback it hides loading and parses the body with fastjson. A parsed
 * code of 200 hands the result to a view callback, and any other code shows a short toast. A
 * transport error only hides loading, after the base callback's onError has run. Nothing here
 * links the three calls, so the view decides their order.
 */
package com.brivavio.agricultureyaxi.imp;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.brivavio.agricultureyaxi.base.BasePresenter;
import com.brivavio.agricultureyaxi.base.RequestStringCallback;
import com.brivavio.agricultureyaxi.bean.DataBooleanBean;
import com.brivavio.agricultureyaxi.bean.DataStringBean;
import com.brivavio.agricultureyaxi.bean.SeedResourceBean;
import com.brivavio.agricultureyaxi.constant.ApiService;
import com.brivavio.agricultureyaxi.contract.AddSeedContract;

import java.io.File;
import java.util.List;

/**
 * Bound to AddSeedContract.AddSeedView through BasePresenter, whose getView() every callback below
 * uses to reach the screen.
 */
public class AddSeedPresenter extends BasePresenter<AddSeedContract.AddSeedView> implements AddSeedContract.AddSeedPresenter {
    @Override
    public void getSeedSourse(String body) {
        getView().showLoading();
        OkGo.<String>post("https://agri-platform.example:8084/dictionaries/getDictionariesList")
                .upJson(body)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                        SeedResourceBean bean = JSON.parseObject(response.body(), SeedResourceBean.class);
                        // Only code 200 counts as success, and getData() is passed on as is. The
                        // failure toast is a fixed text and ignores the server's error field,
                        // unlike the other two methods.
                        if (bean.getCode() == 200) {
                            getView().getSeedResourceSuccessful(bean.getData());
                        } else {
                            ToastUtils.showShort("种源获取失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The base callback's error handling runs first, then loading is cleared
                        // so the indicator does not stay on screen after a failed request.
                        super.onError(response);
                        getView().hideLoading();
                    }
                });
    }

    @Override
    public void upLoadFile(List<File> fileList) {
        getView().showLoading();
        OkGo.<String>post("https://agri-platform.example:8084/file/uploadFile")
                .addFileParams("file", fileList)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                        DataStringBean bean = JSON.parseObject(response.body(), DataStringBean.class);
                        if (bean.getCode() == 200) {
                            getView().upLoadFileSuccessful(bean.getData());
                        } else {
                            // The toast text is the server's own error value, cast to String.
                            ToastUtils.showShort((String) bean.getError());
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
    public void addPurchaseRecord(String json) {
        getView().showLoading();
        OkGo.<String>post(ApiService.BASE_URL + ApiService.ADD_PURCHASE_RECORD)
                .upJson(json)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                        DataBooleanBean bean = JSON.parseObject(response.body(), DataBooleanBean.class);
                        if (bean.getCode() == 200) {
                            // The boolean data in the reply is not read, and code 200 alone
                            // signals success.
                            getView().addPurchaseRecordSuccessful();
                        } else {
                            ToastUtils.showShort((String) bean.getError());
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
