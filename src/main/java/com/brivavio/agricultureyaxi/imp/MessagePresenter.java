/*
 * Drives the message screen: one request loads a page of messages and two others delete notices or
 * alarms. The page request posts JSON and unwraps result.getData().getContent() for the view. Both
 * delete requests share the view's deleteSuccessful and deleteFail callbacks with fixed texts, so
 * the callback does not tell the view which kind was deleted. Only deleteNoticeList shows and
 * hides the spinner.
 */
package com.brivavio.agricultureyaxi.imp;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.brivavio.agricultureyaxi.base.BasePresenter;
import com.brivavio.agricultureyaxi.base.RequestStringCallback;
import com.brivavio.agricultureyaxi.bean.DataIntBean;
import com.brivavio.agricultureyaxi.bean.MessageBean;
import com.brivavio.agricultureyaxi.contract.MessageContract;

public class MessagePresenter extends BasePresenter<MessageContract.MessageView> implements MessageContract.MessagePresenter {

    @Override
    public void getMessageList(String json) {

        // No spinner is used. A network error reaches the view's fail callback as well, with the
        // base callback's network message.
        OkGo.<String>post("https://api.example:8084/index/getMessagePage")
                .upJson(json)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        MessageBean result = JSON.parseObject(response.body(), MessageBean.class);

                        // Only the content list of the data payload reaches the view; the rest of
                        // that object is not passed on.
                        if (result.getCode() == 200) {
                            getView().getMessageListSuccessful(result.getData().getContent());
                        } else {
                            // A server-side failure passes the error object, cast to String, to
                            // the same fail callback that onError uses with a fixed network
                            // message.
                            getView().getMessageListFail((String) result.getError());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        getView().getMessageListFail("请检查您的网络连接");
                    }
                });

    }

    @Override
    public void deleteNoticeList(String uuidList, String personId) {

        getView().showLoading();
        // This DELETE has no body. uuidList and personId are joined into the query string as
        // idList and personId instead of going through params(), so the caller's text appears
        // verbatim in the URL.
        OkGo.<String>delete("https://api.example:8084/notice/deleteNoticeList" + "?idList=" + uuidList + "&personId=" + personId)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();

                        DataIntBean result = JSON.parseObject(response.body(), DataIntBean.class);

                        if (result.getCode() == 200) {
                            getView().deleteSuccessful("删除成功");
                        } else {
                            getView().deleteFail("删除失败");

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
    public void deleteAlarmList(String json) {

        // Alarm deletion uses POST with a JSON body rather than DELETE and shows no spinner. On a
        // transport error it reaches only the base callback, so the view gets neither delete
        // callback.
        OkGo.<String>post("https://api.example:8084/index/deleteAlarmList")
                .upJson(json)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        DataIntBean result = JSON.parseObject(response.body(), DataIntBean.class);

                        if (result.getCode() == 200) {
                            getView().deleteSuccessful("删除成功");
                        } else {
                            getView().deleteFail("删除失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });

    }

}
