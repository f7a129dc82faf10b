/*
 * Response wrapper whose payload can have any JSON shape.
 */
package com.brivavio.agricultureyaxi.bean;

/**
 * 通用返回，data 类型不定。调用方只看 code。
 */
public class DataObjectBean {

    private int code;
    private Object error;
    /**
     * Declared as Object so any JSON value parses; its runtime type depends on the parser, and
     * callers must cast it.
     */
    private Object data;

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
