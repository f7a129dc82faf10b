/*
 * Maps a camera list response: a code, an error and a list of cameras, each with an id and a
 * display name for the picker dialog.
 */
package com.brivavio.agricultureyaxi.bean;

import java.util.List;

/**
 * 摄像头列表（弹窗选择用）。
 */
public class CameraTypeBean {

    private int code;
    private Object error;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getError() {
        return error;
    }

    public void setError(Object error) {
        this.error = error;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {

        /**
         * Stored as text, not as a number, so ids with leading zeros or letters stay exactly as
         * received.
         */
        private String cameraId;
        private String cameraName;

        public String getCameraId() {
            return cameraId;
        }

        public void setCameraId(String cameraId) {
            this.cameraId = cameraId;
        }

        public String getCameraName() {
            return cameraName;
        }

        public void setCameraName(String cameraName) {
            this.cameraName = cameraName;
        }
    }
}
