/*
 * Plain stand-in for Hikvision HatomPlayer's DefaultHatomPlayer (com.hikvision.hatomplayer): the
 * camera stream and its decoder can't be had here, so this player keeps what it is given (config,
 * URL, headers, surface) and start() reports, on the main thread, SUCCESS when it has a non-empty
 * URL, else FAILED with error code "-1".
 */
package com.hikvision.hatomplayer;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Map;

public class DefaultHatomPlayer implements HatomPlayer {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PlayConfig playConfig;
    private String url;
    private Map<String, String> headers;
    private PlayCallback.PlayStatusCallback callback;
    private SurfaceTexture surfaceTexture;

    @Override
    public void setPlayConfig(PlayConfig config) {
        playConfig = config;
    }

    @Override
    public void setDataSource(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    @Override
    public void setPlayStatusCallback(PlayCallback.PlayStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
    }

    @Override
    public void start() {
        boolean ok = !TextUtils.isEmpty(url);
        PlayCallback.PlayStatusCallback target = callback;
        if (target != null) {
            mainHandler.post(() -> target.onPlayerStatus(
                    ok ? PlayCallback.Status.SUCCESS : PlayCallback.Status.FAILED, ok ? null : "-1"));
        }
    }

    @Override
    public void stop() {
    }
}
