/*
 * Maps the response that lists insect-monitoring device types. Each entry carries a numeric id, an
 * insect code and a display name.
 */
package com.brivavio.agricultureyaxi.bean;

import java.util.List;

/**
 * 虫情设备（昆虫类型）列表。
 */
public class InfestationBean {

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
         * Numeric record id; an int, so a missing value reads as 0.
         */
        private int id;
        /**
         * Insect type code, kept as text; it is a separate key from the numeric id.
         */
        private String insectCode;
        /**
         * Display name of the insect type.
         */
        private String insectName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getInsectCode() {
            return insectCode;
        }

        public void setInsectCode(String insectCode) {
            this.insectCode = insectCode;
        }

        public String getInsectName() {
            return insectName;
        }

        public void setInsectName(String insectName) {
            this.insectName = insectName;
        }
    }
}
