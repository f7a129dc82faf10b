/*
 * Backs a processing-record form by loading dictionary options, uploading a single file and saving
 * the processing record through the platform's REST endpoints. Every method shows the loading
 * indicator, posts through OkGo and hides the indicator in both the success and error callbacks.
 * Each parses the body with fastjson and treats only code 200 as success. getType picks the
 * response bean by its type argument, so one dictionary endpoint serves two option lists. Failures
 * are mostly reported by short toasts; only the upload has a dedicated failure callback on the
 * view.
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
import com.brivavio.agricultureyaxi.bean.MachineTypeBean;
import com.brivavio.agricultureyaxi.bean.SeedResourceBean;
import com.brivavio.agricultureyaxi.contract.ToMachineContract;

import java.io.File;

public class ToMachinePresenter extends BasePresenter<ToMachineContract.ToMachineView> implements ToMachineContract.ToMachinePresenter{
    /**
     * The json body selects the dictionary on the server. type must be non-null because equals is
     * called on it, and it must match the dictionary requested, since the response is parsed as
     * SeedResourceBean for "14" and as MachineTypeBean for anything else.
     */
    @Override
    public void getType(String json,final String type) {
        getView().showLoading();
        OkGo.<String>post("https://agri-platform.example:8084/dictionaries/getDictionariesList")
                .upJson(json)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                        // type "14" requests grades, anything else processing methods
                        if (type.equals("14")){
                            SeedResourceBean seedResourceBean=JSON.parseObject(response.body(),SeedResourceBean.class);
                            if (seedResourceBean.getCode()==200)
                                getView().getTypeSuccessful(seedResourceBean.getData());
                            else
                                ToastUtils.showShort("品级获取失败");
                        }else {
                            MachineTypeBean machineTypeBean=JSON.parseObject(response.body(),MachineTypeBean.class);
                            // A non-200 code for either list only shows a toast, so the view
                            // receives no failure callback.
                            if (machineTypeBean.getCode()==200)
                                getView().getMachineTypeSuccessful(machineTypeBean.getData());
                            else
                                ToastUtils.showShort("加工方式获取失败");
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
        // The file at path is sent as a multipart form part named file. On code 200 the string in
        // data is passed to upLoadFileSuccessful.
        OkGo.<String>post("https://agri-platform.example:8084/file/uploadFile")
                .params("file",new File(path))
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                        DataStringBean dataStringBean=JSON.parseObject(response.body(),DataStringBean.class);
                        if (dataStringBean.getCode()==200){
                            getView().upLoadFileSuccessful(dataStringBean.getData());
                        }else {
                            // On a non-200 code the view is told first, then the server's error
                            // field, cast to String, is shown as a toast.
                            getView().upLoadFileFail();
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
    public void saveMachining(String json) {
        getView().showLoading();
        OkGo.<String>post("https://agri-platform.example:8084/Machining/saveMachining")
                .upJson(json)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                        DataBooleanBean dataBooleanBean=JSON.parseObject(response.body(),DataBooleanBean.class);
                        // Only code 200 reaches the view, through getSaveSuccessful. Any other
                        // code just toasts the server's error, and a transport error only hides
                        // the indicator.
                        if (dataBooleanBean.getCode()==200){
                            getView().getSaveSuccessful();
                        }else {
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
