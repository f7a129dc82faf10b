/*
 * Plain stand-in for Hikvision HatomPlayer's HatomPlayer (com.hikvision.hatomplayer): the player
 * calls the app makes.
 */
package com.hikvision.hatomplayer;

import android.graphics.SurfaceTexture;

import java.util.Map;

public interface HatomPlayer {

    void setPlayConfig(PlayConfig config);

    void setDataSource(String url, Map<String, String> headers);

    void setPlayStatusCallback(PlayCallback.PlayStatusCallback callback);

    void setSurfaceTexture(SurfaceTexture surfaceTexture);

    void start();

    void stop();
}
