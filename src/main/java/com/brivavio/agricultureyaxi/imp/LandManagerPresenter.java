/*
 * Loads the details of one land block with a GET request, sending the id as the query parameter
 * landBlockById. On code 200 the parsed LandDetailBean data goes to the view; any other code calls
 * getLandDetailFail.
 */
package com.brivavio.agricultureyaxi.imp;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.brivavio.agricultureyaxi.base.BasePresenter;
import com.brivavio.agricultureyaxi.base.RequestStringCallback;
import com.brivavio.agricultureyaxi.bean.LandDetailBean;
import com.brivavio.agricultureyaxi.contract.LandManageContract;

public class LandManagerPresenter extends BasePresenter<LandManageContract.LandManageView> implements LandManageContract.LandManagePresenter {

    @Override
    public void getLandBlockById(String id,boolean islist) {
        // When islist is true the spinner is skipped, but hideLoading still runs on success and on
        // error.
        if (!islist)
        getView().showLoading();
        OkGo.<String>get("https://api.example:8084/landBlock/getLandBlockById")
                .params("landBlockById", id)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        getView().hideLoading();
                        LandDetailBean result = JSON.parseObject(response.body(), LandDetailBean.class);

                        if (result.getCode() == 200) {

                            getView().getLandDetailListSuccessful(result.getData());

                        } else {
                            getView().getLandDetailFail();
                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Transport errors only hide the spinner. The fail callback is used only
                        // for replies the server answered with a non-200 code.
                        super.onError(response);
                        getView().hideLoading();

                    }
                });
    }

}
