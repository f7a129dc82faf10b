/*
 * Loads pest-type dictionary entries, saves a new pest record and uploads files, each through an
 * asynchronous OkGo request framed by showing and hiding the loading indicator. Code 200 sends the
 * parsed data, or just a success call, to the view. The type and save requests handle any other
 * code only by showing the server's error text in a toast. The upload also calls uploadFileError,
 * both for a failure code and for a transport error, so it is the only request whose failure
 * reaches the view.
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
import com.brivavio.agricultureyaxi.contract.PestHarmContract;

import java.io.File;
import java.util.List;

public class PestHarmPresenter extends BasePresenter<PestHarmContract.PestHarmView> implements PestHarmContract.PestHarmPresenter {

    @Override
    public void getPestType(String json) {
        getView().showLoading();
        // The dictionary query is defined entirely by the caller's JSON. The parsed data goes to
        // getMedicineTypeSuccessful.
        OkGo.<String>post("https://service.example:8084/dictionaries/getDictionariesList")
                .upJson(json)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                        DiseaseBean bean= JSON.parseObject(response.body(), DiseaseBean.class);
                        if (bean.getCode()==200){
                            getView().getMedicineTypeSuccessful(bean.getData());
                        }else {
                            // The error field is cast to String for the toast, and the view gets
                            // no callback here.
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
    public void addPests(String json) {
        getView().showLoading();
        // Saves the pest record described by the caller's JSON. The reply's data is not read, only
        // its code.
        OkGo.<String>post("https://service.example:8084/insectPest/saveInsectPest")
                .upJson(json)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                        DataBooleanBean bean= JSON.parseObject(response.body(), DataBooleanBean.class);
                        if (bean.getCode()==200){
                            getView().addPestsSuccessful();
                        }else {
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
    public void upLoadFile(List<File> f) {
        getView().showLoading();
        // Posts as a multipart form, with every file in the list added under the same field name,
        // file, in list order.
        OkGo.<String>post("https://service.example:8084/file/uploadFile")
                .addFileParams("file",f)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                        DataStringBean bean= JSON.parseObject(response.body(), DataStringBean.class);
                        if (bean.getCode()==200){
                            // The data string of the reply goes to the view.
                            getView().upLoadFileSuccessful(bean.getData());
                        }else {
                            ToastUtils.showShort((String) bean.getError(),false);
                            getView().uploadFileError();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        getView().hideLoading();
                        // Unlike the other two requests, a transport error here also tells the
                        // view that the upload failed.
                        getView().uploadFileError();
                    }
                });
    }
}
