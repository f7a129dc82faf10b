/*
 * Backs a fertilizer record: it loads fertilizer types from the dictionary list, uploads picked
 * files, and saves the fertilizer entry. The three methods share one pattern. They show loading,
 * send a single OkGo request, hide loading in both callbacks, parse with fastjson and take code
 * 200 as success. Failures differ per method. The type load toasts a fixed message, the upload
 * calls upLoadFileFail, and the save toasts the server's error text.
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
import com.brivavio.agricultureyaxi.bean.FertilizerTypeBean;
import com.brivavio.agricultureyaxi.contract.FertilizerContract;

import java.io.File;
import java.util.List;

public class FertilizerPresenter extends BasePresenter<FertilizerContract.FertilizerView> implements FertilizerContract.FertilizerPresenter {
    @Override
    public void getFertilizerType(String body) {
        getView().showLoading();
        OkGo.<String>post("https://agri-platform.example:8084/dictionaries/getDictionariesList")
                .upJson(body)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                        FertilizerTypeBean bean = JSON.parseObject(response.body(), FertilizerTypeBean.class);
                        if (bean.getCode() == 200) {
                            getView().getFertilizerTypeSuccessful(bean.getData());
                        } else {
                            ToastUtils.showShort("肥料获取失败");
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
                            // A non-200 reply calls upLoadFileFail with no toast. A transport
                            // error in onError only hides loading, so the view hears of the first
                            // kind of failure but not the second.
                            getView().upLoadFileFail();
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
    public void addFertilizer(String body) {
        getView().showLoading();
        OkGo.<String>post("https://agri-platform.example:8084/fertilizer/saveFertilizer")
                .upJson(body)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                        DataBooleanBean bean = JSON.parseObject(response.body(), DataBooleanBean.class);
                        if (bean.getCode() == 200) {
                            getView().addFertilizerSuccessful();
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
