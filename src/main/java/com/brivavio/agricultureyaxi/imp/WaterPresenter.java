/*
 * Drives an irrigation entry screen by loading irrigation types from the dictionary endpoint,
 * uploading a batch of files and saving the irrigation record. Each call shows the loading
 * indicator, posts through OkGo and hides the indicator in both callbacks. Each then parses the
 * body with fastjson and treats only code 200 as success. The upload hands the server's returned
 * string to the view, while the save only signals success.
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
import com.brivavio.agricultureyaxi.bean.WaterTypeBean;
import com.brivavio.agricultureyaxi.contract.WaterContract;

import java.io.File;
import java.util.List;

public class WaterPresenter extends BasePresenter<WaterContract.WaterView> implements WaterContract.WaterPresenter{
    /**
     * The response is parsed as WaterTypeBean, so json must request a dictionary of that shape. A
     * non-200 code only shows a toast and gives the view no failure callback.
     */
    @Override
    public void getSeedSourse(String json) {
        getView().showLoading();
        OkGo.<String>post("https://agri-platform.example:8084/dictionaries/getDictionariesList")
                .upJson(json)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                        WaterTypeBean waterTypeBean=JSON.parseObject(response.body(),WaterTypeBean.class);
                        if (waterTypeBean.getCode()==200)
                            getView().getWaterTypeSuccessful(waterTypeBean.getData());
                        else
                            ToastUtils.showShort("灌溉类型获取失败");
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        getView().hideLoading();
                    }
                });
    }

    @Override
    public void upLoadFile(List<File> list) {
        getView().showLoading();
        // Every file in list is added as its own multipart part under the same name file, so a
        // list of three files sends three parts in one request.
        OkGo .<String>post("https://agri-platform.example:8084/file/uploadFile")
                .addFileParams("file", list)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                        DataStringBean dataStringBean=JSON.parseObject(response.body(),DataStringBean.class);
                        if (dataStringBean.getCode()==200){
                            getView().upLoadFileSuccessful(dataStringBean.getData());
                        }else {
                            // Unlike ToMachinePresenter.upLoadFile, no error toast is shown here;
                            // only upLoadFileFail tells the view.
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
    public void addWater(String json) {
        getView().showLoading();
        OkGo.<String>post("https://agri-platform.example:8084/irrigation/saveIrrigation")
                .upJson(json)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                        DataBooleanBean dataBooleanBean=JSON.parseObject(response.body(),DataBooleanBean.class);
                        // Only code 200 reaches the view. Other codes show a fixed toast, and a
                        // transport error just hides the indicator, so the view is not told of
                        // either failure.
                        if (dataBooleanBean.getCode()==200){
                            getView().addWaterSuccessful();
                        }else{
                            ToastUtils.showShort("浇水失败");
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
