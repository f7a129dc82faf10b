/*
 * Wraps an image recognition response as code, error and data. Data declares no fields, so the
 * parser fills nothing inside it.
 */
package com.brivavio.agricultureyaxi.bean;

/**
 * 图片识别返回。页面未读取 data 的任何字段。
 */
public class AnalysicMangeBean {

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
    }
}
