/*
 * Loads the camera video stream list, takes manual snapshots and fetches preview URLs for items in
 * that list, reporting each result to the VideoListView. Requests are posted as JSON through OkGo
 * and parsed with fastjson, with code 200 as the only success value. getPreView carries the
 * caller's list position through the asynchronous callback, so the view can match the returned URL
 * to the item that asked for it.
 */
package com.brivavio.agricultureyaxi.imp;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.brivavio.agricultureyaxi.base.BasePresenter;
import com.brivavio.agricultureyaxi.base.RequestStringCallback;
import com.brivavio.agricultureyaxi.bean.DataStringBean;
import com.brivavio.agricultureyaxi.bean.UrlBean;
import com.brivavio.agricultureyaxi.bean.VideoListBean;
import com.brivavio.agricultureyaxi.contract.VideoListContract;

public class VideoListPresenter extends BasePresenter<VideoListContract.VideoListView> implements VideoListContract.VideoListPresenter{
    @Override
    public void getVideoList(String json,boolean is_reflash) {
        // With is_reflash true no indicator is shown, but both callbacks still call hideLoading.
        if (!is_reflash)
        getView().showLoading();
        OkGo.<String>post("https://agri-platform.example:8084/camera/getVideoStreamList")
                .upJson(json)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                        VideoListBean videoListBean=JSON.parseObject(response.body(),VideoListBean.class);
                        if (videoListBean.getCode()==200){
                            getView().getVideoListSuccessFul(videoListBean.getData());
                        }else {
                            getView().getVideoListFail();
                            ToastUtils.showShort("视频获取失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Here a transport error also calls getVideoListFail. The view therefore
                        // hears about failure both from this path and from a non-200 code, which
                        // additionally shows a toast.
                        super.onError(response);
                        getView().hideLoading();
                        getView().getVideoListFail();
                    }
                });
    }

    @Override
    public void takePhoto(String json) {
        getView().showLoading();
        OkGo.<String>post("https://agri-platform.example:8084/snapshots/manualPhotography")
                .upJson(json)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                        DataStringBean dataStringBean=JSON.parseObject(response.body(),DataStringBean.class);
                        if (dataStringBean.getCode()==200){
                            getView().takePhotoSuccessful();
                        }else {
                            // A non-200 snapshot result only toasts the server's error field, cast
                            // to String; the view gets no failure callback.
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
    public void getPreView(String json,final int postion) {
        getView().showLoading();
        OkGo.<String>post("https://agri-platform.example:8084/camera/getCameraPreviewURL")
                .upJson(json)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                        UrlBean urlBean=JSON.parseObject(response.body(),UrlBean.class);
                        if (urlBean.getCode()==200){
                            // For position 3, the URL from data.url is delivered as
                            // geturlSuccessful(url, 3). data must be present when code is 200,
                            // since getUrl is called on it directly.
                            getView().geturlSuccessful(urlBean.getData().getUrl(),postion);
                        }else {
                            getView().geturlFail();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A transport error hides the indicator but does not call geturlFail, so
                        // the view hears of failure only from a non-200 code.
                        super.onError(response);
                        getView().hideLoading();
                    }
                });
    }
}
