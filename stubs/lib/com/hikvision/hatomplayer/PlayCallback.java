/*
 * Plain stand-in for Hikvision HatomPlayer's PlayCallback (com.hikvision.hatomplayer): the play
 * status values and the callback that receives them.
 */
package com.hikvision.hatomplayer;

public interface PlayCallback {

    enum Status {
        SUCCESS, FAILED
    }

    interface PlayStatusCallback {
        void onPlayerStatus(Status status, String errorCode);
    }
}
