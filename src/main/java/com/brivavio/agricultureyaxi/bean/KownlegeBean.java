/*
 * Wraps the knowledge list response. Each Data element declares no fields, so entries parse to
 * empty objects and only their count is kept.
 */
package com.brivavio.agricultureyaxi.bean;

import java.util.List;

/**
 * 知识列表。没有页面读取其字段。
 */
public class KownlegeBean {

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
    }
}
