/*
 * Stand-in for OkGo 3's DeleteRequest (com.lzy.okgo.request): an HTTP DELETE on OkHttp.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class DeleteRequest<T> extends Request<T, DeleteRequest<T>> {

    public DeleteRequest(String url) {
        super(url);
    }

    @Override
    protected String method() {
        return "DELETE";
    }
}
