/*
 * Loads spore devices, loads the picture records for one camera, and deletes a single picture on
 * the server. The two list loads show no loading indicator. They report success with data, or a
 * non-200 code through a fail callback. Deletion wraps its request in showLoading/hideLoading and
 * toasts a fixed message on a non-200 code. All three parse the reply with fastjson and treat code
 * 200 as success, and transport errors go only to the base callback.
 */
package com.brivavio.agricultureyaxi.imp;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.brivavio.agricultureyaxi.base.BasePresenter;
import com.brivavio.agricultureyaxi.base.RequestStringCallback;
import com.brivavio.agricultureyaxi.bean.DataIntBean;
import com.brivavio.agricultureyaxi.bean.SporeDeviceBean;
import com.brivavio.agricultureyaxi.bean.SporePicListBean;
import com.brivavio.agricultureyaxi.contract.BaoZiManageContract;

public class BaoZiManagePresenter extends BasePresenter<BaoZiManageContract.BaoZiManageView> implements BaoZiManageContract.BaoZiManagePresenter {
    @Override
    public void getListByParam(String body) {
        OkGo.<String>post("https://agri-platform.example:8084/sporeEquipment/getSporeEquipmentList")
                .upJson(body)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SporeDeviceBean bean = JSON.parseObject(response.body(), SporeDeviceBean.class);
                        if (bean.getCode() == 200) {
                            getView().getDeviceListSuccessful(bean.getData());
                        } else {
                            getView().getDeviceListFail();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a transport failure only the base handler runs, and getDeviceListFail
                        // is not called. The view's fail path therefore covers only non-200
                        // replies.
                        super.onError(response);
                    }
                });
    }

    @Override
    public void getOneCameraPictureList(String body, boolean isSilence) {
        OkGo.<String>post("https://agri-platform.example:8084/spore/getSporeDataAIByDO")
                .upJson(body)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SporePicListBean bean = JSON.parseObject(response.body(), SporePicListBean.class);
                        if (bean.getCode() == 200) {
                            // getRows() unwraps the paged data, so the view receives only the list
                            // of rows and no paging fields.
                            getView().getPestListSuccessful(bean.getData().getRows());
                        } else {
                            getView().getPestListFail();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void deleteInsectPicture(String id) {
        getView().showLoading();
        // The id is joined onto the query string by plain concatenation, so it must already be
        // URL-safe. For example, an id of 42 gives "?id=42".
        OkGo.<String>delete("https://agri-platform.example:8084/insectPicture/deleteInsectPicture?id=" + id)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                        // The integer data of the reply is not read, and code 200 alone means the
                        // delete succeeded.
                        DataIntBean bean = JSON.parseObject(response.body(), DataIntBean.class);
                        if (bean.getCode() == 200) {
                            getView().delPestPicSuccess();
                        } else {
                            ToastUtils.showShort("删除失败");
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
