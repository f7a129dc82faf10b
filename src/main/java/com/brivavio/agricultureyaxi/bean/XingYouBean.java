/*
 * Holds a list of insect-killing lamp devices as a plain getter/setter object: an envelope code
 * and error beside Data items, each with an id, a device code and its name, a creation time and an
 * online status.
 */
package com.brivavio.agricultureyaxi.bean;

import java.util.List;

/**
 * 杀虫灯设备列表。
 */
public class XingYouBean {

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
        private String deviceCode;
        private String deviceCodeName;
        /**
         * Creation time kept as raw text.
         */
        private String createTime;
        /**
         * 1 在线，其他离线，null 显示暂无。
         */
        private Integer deviceCodeStatus;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDeviceCode() {
            return deviceCode;
        }

        public void setDeviceCode(String deviceCode) {
            this.deviceCode = deviceCode;
        }

        public String getDeviceCodeName() {
            return deviceCodeName;
        }

        public void setDeviceCodeName(String deviceCodeName) {
            this.deviceCodeName = deviceCodeName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Returns the boxed value, so callers must test for null before comparing with 1; unboxing
         * a null throws NullPointerException.
         */
        public Integer getDeviceCodeStatus() {
            return deviceCodeStatus;
        }

        public void setDeviceCodeStatus(Integer deviceCodeStatus) {
            this.deviceCodeStatus = deviceCodeStatus;
        }
    }
}
