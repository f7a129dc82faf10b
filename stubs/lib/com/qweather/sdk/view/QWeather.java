/*
 * Stand-in for QWeather 4.x's QWeather (com.qweather.sdk.view), which no registry here serves: the
 * two queries the app makes, sent with OkGo's OkHttp client (which points the coded host at the
 * server named by the agri.server setting) and read with fastjson. Listeners are called on the
 * main thread.
 *   GET https://devapi.qweather.example/v7/weather/now?location=LON,LAT&lang=zh&unit=m
 *       {"code":"200","fxLink":"...","now":{"temp","icon","text","windDir","windScale","humidity"}}
 *       onSuccess with the code as given (the caller checks Code.OK).
 *   GET https://devapi.qweather.example/v7/minutely/5m?location=LON,LAT&lang=zh
 *       {"code":"200","summary":"..."}; onSuccess only for code "200", onError otherwise.
 * A failed request, an HTTP error or unreadable JSON goes to onError.
 */
package com.qweather.sdk.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.qweather.sdk.bean.base.Basic;
import com.qweather.sdk.bean.base.Code;
import com.qweather.sdk.bean.base.Lang;
import com.qweather.sdk.bean.base.Unit;
import com.qweather.sdk.bean.grid.GridMinutelyBean;
import com.qweather.sdk.bean.weather.WeatherNowBean;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class QWeather {
    private static final String HOST = "https://devapi.qweather.example";

    public interface OnResultWeatherNowListener {
        void onError(Throwable throwable);

        void onSuccess(WeatherNowBean weatherNowBean);
    }

    public interface OnResultMinutelyListener {
        void onError(Throwable throwable);

        void onSuccess(GridMinutelyBean gridMinutelyBean);
    }

    /**
     * Current weather at location ("lon,lat" or a location id).
     */
    public static void getWeatherNow(Context context, String location, Lang lang, Unit unit,
                                     final OnResultWeatherNowListener listener) {
        HttpUrl url = HttpUrl.get(HOST + "/v7/weather/now").newBuilder()
                .addEncodedQueryParameter("location", location)
                .addQueryParameter("lang", lang.getCode())
                .addQueryParameter("unit", unit.getCode())
                .build();
        get(url, new Reply() {
            @Override
            public void onJson(JSONObject json) {
                WeatherNowBean bean = new WeatherNowBean();
                // Every code other than "200" becomes UNKNOWN in this stub. The SDK's Code has its
                // own constant for each documented status, such as 204 or 404.
                bean.setCode(Code.valueOfCode(json.getString("code")));
                Basic basic = new Basic();
                basic.setFxLink(json.getString("fxLink"));
                bean.setBasic(basic);
                JSONObject now = json.getJSONObject("now");
                if (now != null) {
                    WeatherNowBean.NowBaseBean nowBean = new WeatherNowBean.NowBaseBean();
                    nowBean.setTemp(now.getString("temp"));
                    nowBean.setIcon(now.getString("icon"));
                    nowBean.setText(now.getString("text"));
                    nowBean.setWindDir(now.getString("windDir"));
                    nowBean.setWindScale(now.getString("windScale"));
                    nowBean.setHumidity(now.getString("humidity"));
                    bean.setNow(nowBean);
                }
                deliver(() -> listener.onSuccess(bean));
            }

            @Override
            public void onFailure(Throwable error) {
                deliver(() -> listener.onError(error));
            }
        });
    }

    /**
     * Minutely precipitation for the next two hours at lon, lat (two decimals, as the service
     * takes them).
     */
    public static void getMinutely(Context context, double lon, double lat,
                                   final OnResultMinutelyListener listener) {
        HttpUrl url = HttpUrl.get(HOST + "/v7/minutely/5m").newBuilder()
                .addEncodedQueryParameter("location", String.format(Locale.US, "%.2f,%.2f", lon, lat))
                .addQueryParameter("lang", Lang.ZH_HANS.getCode())
                .build();
        get(url, new Reply() {
            @Override
            public void onJson(JSONObject json) {
                String code = json.getString("code");
                if (Code.valueOfCode(code) != Code.OK) {
                    onFailure(new IOException("QWeather minutely code " + code));
                    return;
                }
                GridMinutelyBean bean = new GridMinutelyBean();
                bean.setSummary(json.getString("summary"));
                deliver(() -> listener.onSuccess(bean));
            }

            @Override
            public void onFailure(Throwable error) {
                deliver(() -> listener.onError(error));
            }
        });
    }

    private interface Reply {
        void onJson(JSONObject json);

        void onFailure(Throwable error);
    }

    private static void get(HttpUrl url, final Reply reply) {
        Request request = new Request.Builder().url(url).get().build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                reply.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + call.request().url());
                    }
                    JSONObject json = JSON.parseObject(response.body().string());
                    if (json == null) {
                        throw new IOException("empty answer from " + call.request().url());
                    }
                    reply.onJson(json);
                } catch (Exception e) {
                    reply.onFailure(e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliver(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
