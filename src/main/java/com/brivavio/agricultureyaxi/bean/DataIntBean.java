/*
 * Response wrapper whose payload is a single int.
 */
package com.brivavio.agricultureyaxi.bean;

/**
 * 通用返回，data 为整数。调用方只看 code，失败时把 error 当文字显示。
 */
public class DataIntBean {

    private int code;
    private Object error;
    /**
     * A primitive, so an absent data field reads as 0 and cannot be told apart from a real 0.
     */
    private int data;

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

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
