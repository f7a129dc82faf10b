/*
 * Loads camera data for a view: the list of video streams, the list of camera types, and a play
 * URL for one camera's preview. Each request posts the caller's JSON string through OkGo, parses
 * the reply with fastjson, and reports back only through getView(), so the view has to be attached
 * when the reply arrives. A reply code of 200 selects the success callback, and any other code
 * selects the matching failure callback. The preview requests always show the loading indicator,
 * the video list shows it unless refreshing, and the type list never touches it.
 */
package com.brivavio.agricultureyaxi.imp;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.brivavio.agricultureyaxi.base.BasePresenter;
import com.brivavio.agricultureyaxi.base.RequestStringCallback;
import com.brivavio.agricultureyaxi.bean.CameraTypeBean;
import com.brivavio.agricultureyaxi.bean.UrlBean;
import com.brivavio.agricultureyaxi.bean.VideoListBean;
import com.brivavio.agricultureyaxi.contract.MiaoQingManageContract;

/**
 * Has no fields of its own. Each method builds a fresh request and anonymous callback, so separate
 * calls share no state in this class.
 */
public class MiaoQingManagePresenter extends BasePresenter<MiaoQingManageContract.MiaoQingManageView> implements MiaoQingManageContract.MiaoQingManagePresenter {

    /**
     * 获取视频列表
     */
    @Override
    public void getVideoList(String json,boolean isRefresh) {
        // The loading indicator is shown only when this is not a pull refresh. hideLoading below
        // still runs in both outcomes, even when the indicator was never shown.
        if (!isRefresh){
            getView().showLoading();
        }
        // The caller supplies the whole request body already serialized, and this method neither
        // builds nor checks it.
        OkGo.<String>post("https://service.example:8084/camera/getVideoStreamList")
                .upJson(json)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                        VideoListBean bean = JSON.parseObject(response.body(), VideoListBean.class);
                        // Only code 200 counts as success. For any other code the view is told of
                        // the failure and a short toast is also shown, which no other method in
                        // this class does.
                        if (bean.getCode()==200){
                            getView().getVideoListSuccessFul(bean.getData());
                        }else {
                            getView().getVideoListFail();
                            ToastUtils.showShort("视频获取失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The base callback's error handling runs before the indicator is hidden.
                        // Then the view hears of the failure, as it does for a failure code.
                        super.onError(response);
                        getView().hideLoading();
                        getView().getVideoListFail();
                    }
                });
    }

    /**
     * 获取设备种类列表
     */
    @Override
    public void getCameraTypeList(String json) {
        // No loading indicator is shown or hidden here, so this reply leaves the indicator state
        // of the other requests alone.
        OkGo.<String>post("https://service.example:8084/cameraType/getCameraTypeList")
                .upJson(json)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CameraTypeBean bean = JSON.parseObject(response.body(), CameraTypeBean.class);
                        if (bean.getCode()==200){
                            getView().getTypeListSuccessFul(bean.getData());
                        }else {
                            getView().getTypeListFail();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A transport error reaches only the base callback's handling. The view
                        // gets no type-list failure call, which only a non-200 code produces.
                        super.onError(response);
                    }
                });
    }
    /**
     * 获取播放地址
     */
    @Override
    public void getPreView(String json,int position) {
        // The position is captured by the callback and handed back unchanged with the URL. For
        // example, a call with position 3 ends in geturlSuccessful(url, 3).
        getView().showLoading();
        OkGo.<String>post("https://service.example:8084/camera/getCameraPreviewURL")
                .upJson(json)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                        UrlBean bean = JSON.parseObject(response.body(), UrlBean.class);
                        if (bean.getCode()==200){
                            // The URL is read from the nested data object of the reply.
                            getView().geturlSuccessful(bean.getData().getUrl(),position);
                        }else {
                            getView().geturlFail();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A transport error hides the indicator but sends no geturlFail, which
                        // only a non-200 code triggers.
                        super.onError(response);
                        getView().hideLoading();
                    }
                });
    }

    /**
     * Sends the same request to the same endpoint as getPreView. The only difference is that
     * success goes to geturlTestSuccessful; a failure code still goes to the shared geturlFail.
     */
    @Override
    public void getPreViewTest(String json, int position) {
        getView().showLoading();
        OkGo.<String>post("https://service.example:8084/camera/getCameraPreviewURL")
                .upJson(json)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                        UrlBean bean = JSON.parseObject(response.body(), UrlBean.class);
                        if (bean.getCode()==200){
                            getView().geturlTestSuccessful(bean.getData().getUrl(),position);
                        }else {
                            getView().geturlFail();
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
