/*
 * Backs the land editing screen: getSourse posts a dictionary query to fill a picker, and
 * updateLandBlock sends the edited land block with an HTTP PUT. Both show the spinner on start and
 * hide it in both callbacks. Each parses the reply into its own bean and treats only code 200 as
 * success. Other codes show a short toast rather than calling a view fail method.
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
import com.brivavio.agricultureyaxi.contract.LandModifyContract;

public class LandModifyPresenter extends BasePresenter<LandModifyContract.LandModifyView> implements LandModifyContract.LandModifyPresenter {

    @Override
    public void getSourse(String json, String flag) {
        getView().showLoading();


        OkGo.<String>post("https://api.example:8084/dictionaries/getDictionariesList")
                .upJson(json)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        getView().hideLoading();
                        SeedResourceBean result = JSON.parseObject(response.body(), SeedResourceBean.class);

                        if (result.getCode() == 200) {
                            // flag picks which view callback gets the same dictionary data: "3"
                            // goes to getLandTypeSuccessful and any other value goes to
                            // getIrrigationSuccessful. flag is captured by the callback and
                            // compared only after the reply arrives.
                            if (flag.equals("3")) {
                                getView().getLandTypeSuccessful(result.getData());
                            } else {
                                getView().getIrrigationSuccessful(result.getData());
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
    public void updateLandBlock(String json) {

        getView().showLoading();

        // PUT carries the caller's JSON as its body. The reply's data payload is not read; only
        // its code decides between getNodifySuccessful and the failure toast.
        OkGo.<String>put("https://api.example:8084/landBlock/updateLandBlock")
                .upJson(json)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();

                        DataBooleanBean result = JSON.parseObject(response.body(), DataBooleanBean.class);

                        if (result.getCode() == 200) {
                            getView().getNodifySuccessful();
                        } else {
                            ToastUtils.showShort("修改失败");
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
