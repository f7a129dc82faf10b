/*
 * Presenter for a planting form. It loads seed-source options from the dictionaries list, uploads
 * one file, and submits the plant record. Each call shows the loading view, hides it in both
 * callbacks, and treats only code 200 as success. The presenter does not link the three calls. Any
 * use of the uploaded file's returned string in the later addPlant JSON is left to the view.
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
import com.brivavio.agricultureyaxi.contract.PlantContract;

import java.io.File;

public class PlantPresenter extends BasePresenter<PlantContract.IPlantView> implements PlantContract.IPlantPresenter {
    @Override
    public void getSeedSourse(String json) {
        getView().showLoading();
        OkGo.<String>post("https://agri-server.example:8084/dictionaries/getDictionariesList")
                .upJson(json)
                .execute(new RequestStringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                        SeedResourceBean seedResourceBean = JSON.parseObject(response.body(), SeedResourceBean.class);
                        if (seedResourceBean.getCode() == 200) {
                            getView().getSeedResourceSuccessful(seedResourceBean.getData());
                        } else {
                            // On failure a fixed Chinese toast reports that the seed source could
                            // not be fetched. The view gets no failure callback, so any list it
                            // shows stays as it was.
                            ToastUtils.showShort("种源获取失败");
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
    public void upLoadFile(String path) {
        getView().showLoading();
        OkGo.<String>post("https://agri-server.example:8084/file/uploadFile")
                .params("file", new File(path))
                .execute(new RequestStringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                        DataStringBean dataStringBean = JSON.parseObject(response.body(), DataStringBean.class);
                        if (dataStringBean.getCode() == 200) {
                            getView().upLoadFileSuccessful(dataStringBean.getData());
                        } else {
                            // A non-200 reply only shows the server's error text. The view gets no
                            // failure call, so it is not told to clear any upload-in-progress
                            // state.
                            ToastUtils.showShort((String) dataStringBean.getError());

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
    public void addPlant(String json) {
        getView().showLoading();
        OkGo.<String>post("https://agri-server.example:8084/plant/addPlant")
                .upJson(json)
                .execute(new RequestStringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                        DataBooleanBean dataBooleanBean = JSON.parseObject(response.body(), DataBooleanBean.class);
                        if (dataBooleanBean.getCode() == 200) {
                            getView().addPlantSuccessful();
                        } else {
                            ToastUtils.showShort((String) dataBooleanBean.getError());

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
