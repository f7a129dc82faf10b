/*
 * Holds a list of insect pictures as a plain getter/setter object. The envelope's code and error
 * sit beside a list of Data items, each with an id, a picture path, an insect name and an update
 * time. Values are stored and returned unchanged.
 */
package com.brivavio.agricultureyaxi.bean;

import java.util.List;

/**
 * 虫情图片列表。图片路径是相对路径，页面会拼上主机。
 */
public class OwnInsectPicBean {

    private int code;
    private Object error;
    /**
     * Null until set, so a missing list and an empty list are different states here.
     */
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

        private int id;
        /**
         * Stored exactly as received; this class does not prepend any host.
         */
        private String insectPictureUrl;
        private String insectName;
        /**
         * Raw text, not parsed into a date.
         */
        private String updateTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getInsectPictureUrl() {
            return insectPictureUrl;
        }

        public void setInsectPictureUrl(String insectPictureUrl) {
            this.insectPictureUrl = insectPictureUrl;
        }

        public String getInsectName() {
            return insectName;
        }

        public void setInsectName(String insectName) {
            this.insectName = insectName;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
