/*
 * Maps the processing methods dictionary. Each entry pairs a name from the server with a local
 * selection flag stored as a string.
 */
package com.brivavio.agricultureyaxi.bean;

import java.util.List;

/**
 * 加工方式字典。
 */
public class MachineTypeBean {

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

        private String name;
        /**
         * 页面本地的勾选状态，"0" 为未选；收到列表后页面会统一置为 "0"。
         */
        private String isSelect;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the flag as text, so compare it with "0".equals(...) rather than ==.
         */
        public String getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(String isSelect) {
            this.isSelect = isSelect;
        }
    }
}
