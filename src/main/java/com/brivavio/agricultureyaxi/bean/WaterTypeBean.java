/*
 * Holds an irrigation-type dictionary response as a plain getter/setter object: the envelope's
 * code and error plus a list of Data items, each pairing a numeric id with a name.
 */
package com.brivavio.agricultureyaxi.bean;

import java.util.List;

/**
 * 灌溉类型字典。
 */
public class WaterTypeBean {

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
         * Primitive int, so an item with no id set reads as 0.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
