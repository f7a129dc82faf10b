/*
 * JSON reply model for the seed list: a status code, an untyped error value and a list of entries,
 * each with an id, a seed name and a picture path. SeedNamePresenter parses it with fastjson,
 * treats code 200 as success and passes the data list to its view.
 */
package com.brivavio.newagriculture.bean;

import java.util.List;

/**
 * 种子名称列表。
 */
public class SeedNameBean {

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
     * One seed entry. Fastjson fills it through these setters, so the field names must match the
     * reply's keys.
     */
    public static class Data {

        private int id;
        private String seedName;
        /**
         * 图片相对路径，页面拼上主机后加载。
         */
        private String picture;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSeedName() {
            return seedName;
        }

        public void setSeedName(String seedName) {
            this.seedName = seedName;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }
    }
}
