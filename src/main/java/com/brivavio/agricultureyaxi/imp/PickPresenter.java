/*
 * Presenter for saving a recovery record and uploading files that go with it. Each method shows
 * the loading view and posts its request. Both callbacks hide the loading view before acting on
 * the reply, and a parsed code of 200 counts as success. The two calls share nothing except the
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
import com.brivavio.agricultureyaxi.contract.PickContract;

import java.io.File;
import java.util.List;

public class PickPresenter extends BasePresenter<PickContract.IPickView> implements PickContract.IPickPresenter {
    @Override
    public void addPick(String json) {
        getView().showLoading();
        OkGo.<String>post("https://agri-server.example:8084/recovery/saveRecovery")
                .upJson(json)
                .execute(new RequestStringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                        DataBooleanBean dataBooleanBean = JSON.parseObject(response.body(), DataBooleanBean.class);
                        if (dataBooleanBean.getCode() == 200) {
                            getView().addPickSuccessful();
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

    @Override
    public void upLoadFile(List<File> files) {
        getView().showLoading();
        OkGo.<String>post("https://agri-server.example:8084/file/uploadFile")
                .addFileParams("file", files)
                .execute(new RequestStringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                        DataStringBean dataStringBean = JSON.parseObject(response.body(), DataStringBean.class);
                        if (dataStringBean.getCode() == 200) {
                            getView().upLoadFileSuccessful(dataStringBean.getData());
                        } else {
                            // A non-200 code and a transport error both end in uploadFileError, so
                            // the view can reset its upload state on either path.
                            ToastUtils.showShort((String) dataStringBean.getError());
                            getView().uploadFileError();

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        getView().hideLoading();
                        // Without this call a network failure would hide the spinner but leave the
                        // view waiting for an upload result.
                        getView().uploadFileError();

                    }
                });
    }
}
