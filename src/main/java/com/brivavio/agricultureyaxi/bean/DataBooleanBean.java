/*
 * Response wrapper whose payload is a single boolean.
 */
package com.brivavio.agricultureyaxi.bean;

/**
 * 通用返回，data 为布尔值。调用方只看 code，失败时把 error 当文字显示。
 */
public class DataBooleanBean {

    private int code;
    private Object error;
    /**
     * A primitive, so a response without data reads as false rather than null, and the two cases
     * cannot be told apart.
     */
    private boolean data;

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

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
