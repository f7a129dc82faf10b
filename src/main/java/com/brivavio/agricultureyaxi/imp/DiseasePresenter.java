/*
 * Supports recording a disease in three calls: fetch disease types from the dictionary list,
 * upload picture files, and save the disease entry. Each call shows loading, posts once with OkGo,
 * and hides loading in both callbacks. It parses the reply with fastjson and treats code 200 as
 * success. Otherwise it toasts the server's error text. Only the upload has a failure callback,
 * uploadFileError. It fires both for a non-200 code and for a transport error.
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
import com.brivavio.agricultureyaxi.bean.DiseaseBean;
import com.brivavio.agricultureyaxi.contract.DiseaseContract;

import java.io.File;
import java.util.List;

public class DiseasePresenter extends BasePresenter<DiseaseContract.IDiseaseView> implements DiseaseContract.IDiseasePresenter {
    @Override
    public void getDiseaseType(String body) {
        getView().showLoading();
        OkGo.<String>post("https://agri-platform.example:8084/dictionaries/getDictionariesList")
                .upJson(body)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                        DiseaseBean bean = JSON.parseObject(response.body(), DiseaseBean.class);
                        if (bean.getCode() == 200) {
                            getView().getDiseaseTypeSuccessful(bean.getData());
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

    @Override
    public void addDisease(String body) {
        getView().showLoading();
        OkGo.<String>post("https://agri-platform.example:8084/disease/saveDisease")
                .upJson(body)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                        DataBooleanBean bean = JSON.parseObject(response.body(), DataBooleanBean.class);
                        if (bean.getCode() == 200) {
                            getView().addDiseaseSuccessful();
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
                            ToastUtils.showShort((String) bean.getError());
                            // The toast comes first, then uploadFileError, so the server's message
                            // is shown as well as the view's own failure handling.
                            getView().uploadFileError();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        getView().hideLoading();
                        // Runs after the base onError, so a network failure reaches the view
                        // through the same callback as a rejected upload.
                        getView().uploadFileError();
                    }
                });
    }
}
