/*
 * Sets up app-wide services when the process starts: a static instance for other code, the utility
 * library, and one OkHttp client shared by OkGo and Glide. The client's interceptor reads
 * agri.server again on every request, so changing the property takes effect without rebuilding the
 * client.
 */
package com.brivavio.agricultureyaxi.application;

import android.app.Activity;
import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.lzy.okgo.OkGo;

import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * 应用入口：初始化工具类与网络请求，并记录打开的页面。
 * The system property agri.server (for example http://127.0.0.1:8084) points every request, and
 * every image load, at that scheme, host and port with the path unchanged; unset, the coded URLs
 * stay.
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    /**
     * addActivity appends each activity it is given; this class never removes one.
     */
    private final List<Activity> activityList = new LinkedList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else in onCreate, so getInstance returns null until onCreate
        // has run.
        instance = this;
        Utils.init(this);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            // Read per request rather than once, so the target can change at runtime.
            String server = System.getProperty("agri.server");
            if (server == null || server.isEmpty()) {
                return chain.proceed(chain.request());
            }
            HttpUrl target = HttpUrl.get(server);
            return chain.proceed(chain.request().newBuilder()
                    .url(chain.request().url().newBuilder()
                            .scheme(target.scheme()).host(target.host()).port(target.port()).build())
                    .build());
        }).build();
        OkGo.getInstance().init(this).setOkHttpClient(client);
        // Sends Glide's URL loads through the same client, so image requests are redirected the
        // same way.
        Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Application getApplication() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }
}
