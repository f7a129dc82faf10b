/*
 * Holds a list of pest-monitoring device entries as a plain getter/setter object: a response code
 * and error beside a list of Data items, each pairing a camera index code with an equipment name.
 */
package com.brivavio.agricultureyaxi.bean;

import java.util.List;

/**
 * 虫情设备条目。
 */
public class PestMangeBean {

    private int code;
    private Object error;
    /**
     * Null until set, like every reference field in this class.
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

        /**
         * Identifier text kept as given; this class checks neither null nor format.
         */
        private String cameraIndexCode;
        private String equipmentName;

        public String getCameraIndexCode() {
            return cameraIndexCode;
        }

        public void setCameraIndexCode(String cameraIndexCode) {
            this.cameraIndexCode = cameraIndexCode;
        }

        public String getEquipmentName() {
            return equipmentName;
        }

        public void setEquipmentName(String equipmentName) {
            this.equipmentName = equipmentName;
        }
    }
}
