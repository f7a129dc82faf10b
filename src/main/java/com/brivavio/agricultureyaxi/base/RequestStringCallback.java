/*
 * Request callback for string responses. When a request starts, it adds an Authorization header
 * holding the stored "token" value. On any error it shows a short toast that asks the user to
 * check the network connection, whatever caused the error. Subclasses still handle successful
 * responses.
 */
package com.brivavio.agricultureyaxi.base;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * 对StringCallback进行自定义编写。
 *
 */
public abstract class RequestStringCallback extends StringCallback {

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        super.onStart(request);
        // The token is read again at each request start, so a token saved later is picked up by
        // the next request.
        request.headers("Authorization", SPUtils.getInstance().getString("token"));
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        // Runs after the superclass's handling, and shows the same message for every error.
        ToastUtils.showShort("请检查您的网络连接");
    }
}
