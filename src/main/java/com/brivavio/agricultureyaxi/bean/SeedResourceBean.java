/*
 * Holds a dictionary response as a plain getter/setter object. The envelope's code and error sit
 * beside a list of Data items, each holding only a name, which is the same shape as the grade
 * dictionary bean.
 */
package com.brivavio.agricultureyaxi.bean;

import java.util.List;

/**
 * 字典列表（种源、地块类型、灌溉方式、品级等）。
 */
public class SeedResourceBean {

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

    /**
     * 字典项，只用到名称。
     */
    public static class Data {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
