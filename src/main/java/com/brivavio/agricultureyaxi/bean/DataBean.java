/*
 * Maps a history table response: a list of rows, each holding a time, a value and the value's
 * unit, all kept as strings exactly as received.
 */
package com.brivavio.agricultureyaxi.bean;

import java.util.List;

/**
 * 历史数据表格：每行一个时间点的数值。
 */
public class DataBean {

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

        private String time;
        /**
         * The value text without its unit; for example, "23.4" with unit "℃" together mean 23.4 ℃.
         */
        private String data;
        private String unit;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
