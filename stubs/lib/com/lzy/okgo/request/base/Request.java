/*
 * Stand-in for OkGo 3's request builder (com.lzy.okgo.request.base.Request): url, headers, form or
 * query params, files, a JSON body; execute() runs it on OkHttp and reports to the callback on the
 * main thread.
 */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    protected final String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<String> fileKeys = new ArrayList<>();
    private final List<File> files = new ArrayList<>();
    private String json;

    protected Request(String url) {
        this.url = url;
    }

    /** The HTTP method: GET, POST, PUT or DELETE. */
    protected abstract String method();

    public R headers(String key, String value) {
        if (value != null) {
            headers.put(key, value);
        }
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value == null ? "" : value);
        return (R) this;
    }

    public R params(String key, File file) {
        fileKeys.add(key);
        files.add(file);
        return (R) this;
    }

    public R addFileParams(String key, List<File> fileList) {
        if (fileList != null) {
            for (File f : fileList) {
                params(key, f);
            }
        }
        return (R) this;
    }

    public R upJson(String body) {
        json = body;
        return (R) this;
    }

    /**
     * Only onStart, onSuccess and onError reach the callback here. OkGo 3 also calls onFinish
     * after either one and turns the body into T through the callback's convertResponse.
     */
    public void execute(final Callback<T> callback) {
        callback.onStart(this);
        final okhttp3.Request request;
        try {
            request = build();
        } catch (IllegalArgumentException e) {
            deliverError(callback, null);
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, null);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    String body = raw.body() == null ? null : raw.body().string();
                    Response<T> response = new Response<>((T) body);
                    if (raw.isSuccessful()) {
                        OkGo.getInstance().getDelivery().post(() -> callback.onSuccess(response));
                    } else {
                        deliverError(callback, response);
                    }
                } catch (IOException e) {
                    deliverError(callback, null);
                } finally {
                    raw.close();
                }
            }
        });
    }

    /**
     * An error Response here holds only a body, which is null when the call failed. OkGo 3's
     * Response also carries the exception and the raw OkHttp call and response.
     */
    private void deliverError(Callback<T> callback, Response<T> response) {
        Response<T> error = response != null ? response : new Response<>(null);
        OkGo.getInstance().getDelivery().post(() -> callback.onError(error));
    }

    private okhttp3.Request build() {
        HttpUrl httpUrl = HttpUrl.get(url);
        RequestBody body = null;
        // Without json or files, DELETE params go into the query string here. OkGo 3's
        // DeleteRequest is a body request, so it sends them as a form body.
        boolean hasBody = !"GET".equals(method()) && !"DELETE".equals(method());
        if (hasBody || json != null || !files.isEmpty()) {
            body = buildBody();
        }
        if (body == null && !params.isEmpty()) {
            HttpUrl.Builder b = httpUrl.newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                b.addQueryParameter(e.getKey(), e.getValue());
            }
            httpUrl = b.build();
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(httpUrl).method(method(), body);
        for (Map.Entry<String, String> e : headers.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        return builder.build();
    }

    private RequestBody buildBody() {
        if (!files.isEmpty()) {
            MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.entrySet()) {
                mb.addFormDataPart(e.getKey(), e.getValue());
            }
            for (int i = 0; i < files.size(); i++) {
                File f = files.get(i);
                mb.addFormDataPart(fileKeys.get(i), f.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), f));
            }
            return mb.build();
        }
        if (json != null) {
            return RequestBody.create(JSON, json);
        }
        if (params.isEmpty() && ("GET".equals(method()) || "DELETE".equals(method()))) {
            return null;
        }
        FormBody.Builder fb = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            fb.add(e.getKey(), e.getValue());
        }
        return fb.build();
    }
}
