/*
 * Response wrapper whose payload is one string.
 */
package com.brivavio.agricultureyaxi.bean;

/**
 * 通用返回，data 为字符串，例如上传文件后返回的相对路径。
 */
public class DataStringBean {

    private int code;
    private Object error;
    /**
     * Stays null unless the response sets it, so check it before building a path from it.
     */
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
