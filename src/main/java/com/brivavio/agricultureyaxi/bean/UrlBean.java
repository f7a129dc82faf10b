/*
 * Holds a camera preview address response: the envelope's code and error plus a Data object
 * carrying a single URL string, all stored and returned unchanged.
 */
package com.brivavio.agricultureyaxi.bean;

/**
 * 摄像头预览地址。
 */
public class UrlBean {

    private int code;
    private Object error;
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * Null until set; no URL validation happens here.
         */
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
