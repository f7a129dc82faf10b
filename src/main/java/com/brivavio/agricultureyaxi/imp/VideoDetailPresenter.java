/*
 * Issues camera requests for a single device: capability lookup, manual snapshot, movement control
 * and preview URL retrieval. getDeviceCapacity and takePhoto wrap their calls in the loading
 * indicator but ignore the response body. The two movement methods post to the same cameraControl
 * endpoint with no loading indicator, so the request body alone decides the command. Each movement
 * method reports to its own view callback.
 */
package com.brivavio.agricultureyaxi.imp;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.brivavio.agricultureyaxi.base.BasePresenter;
import com.brivavio.agricultureyaxi.base.RequestStringCallback;
import com.brivavio.agricultureyaxi.contract.VideoDetailContract;

public class VideoDetailPresenter extends BasePresenter<VideoDetailContract.VideoDetailView> implements VideoDetailContract.VideoDetailPresenter{


    @Override
    public void getDeviceCapacity( String accessToken, String deviceSerial) {
        getView().showLoading();
        // Unlike the other calls this is a GET, with accessToken and deviceSerial sent as query
        // parameters.
        OkGo.<String>get("https://agri-platform.example:8084/deviceInfo/getDeviceCapacity")
                .params("accessToken",accessToken)
                .params("deviceSerial",deviceSerial)
                .execute(new RequestStringCallback() {
                    // Success only hides the indicator; the response is neither parsed nor passed
                    // to the view.
                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        getView().hideLoading();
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
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        getView().hideLoading();
                    }
                });
    }

    @Override
    public void deviceMoveUp(String json) {
        // No loading indicator is shown here, and onError only runs the base callback's error
        // handling.
        OkGo.<String>post("https://agri-platform.example:8084/camera/cameraControl")
                .upJson(json)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The command reported to the view is read from the request json, not from
                        // the response, so json must parse as a JSON object. For a body like
                        // {"command":"x"}, moveSuccessful receives x.
                        getView().moveSuccessful(JSON.parseObject(json).getString("command"));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void deviceMoveStop(String json) {
        OkGo.<String>post("https://agri-platform.example:8084/camera/cameraControl")
                .upJson(json)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The stop result carries nothing: any successful response triggers
                        // moveStopSuccessful regardless of its body.
                        getView().moveStopSuccessful();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void getPreView(String json) {
        OkGo.<String>post("https://agri-platform.example:8084/camera/getCameraPreviewURL")
                .upJson(json)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        getView().hideLoading();
                    }
                });
    }
}
