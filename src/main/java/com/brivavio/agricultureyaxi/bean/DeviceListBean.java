/*
 * Maps a device list response used by several device pages: code, an error string, and one entry
 * per device. Each entry has an id, a name, a control mode, an online flag, an installation time
 * and a place. Unlike most wrappers here, error is typed as String.
 */
package com.brivavio.agricultureyaxi.bean;

import java.util.List;

/**
 * 设备列表（实时数据、水肥等）。
 */
public class DeviceListBean {

    private int code;
    /**
     * 直接交给 Toast 和 getDeviceListFail(String)，所以是 String。
     */
    private String error;
    /**
     * One entry per device, in the order the server sends them.
     */
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * One device row; every field is read and written through plain getters and setters, with no
     * checks.
     */
    public static class Data {

        /**
         * Numeric device id; an int, so a missing value reads as 0.
         */
        private int equipmentId;
        private String equipmentName;
        /**
         * 控制模式，作为 int extra 传给控制页。
         */
        private int model;
        /**
         * true 在线，false 离线。
         */
        private boolean dtuState;
        /**
         * 安装时间
         */
        private String factoryMonth;
        /**
         * 安装位置
         */
        private String address;

        public int getEquipmentId() {
            return equipmentId;
        }

        public void setEquipmentId(int equipmentId) {
            this.equipmentId = equipmentId;
        }

        public String getEquipmentName() {
            return equipmentName;
        }

        public void setEquipmentName(String equipmentName) {
            this.equipmentName = equipmentName;
        }

        public int getModel() {
            return model;
        }

        public void setModel(int model) {
            this.model = model;
        }

        /**
         * Getter for the online flag; a primitive, so an absent value reads as offline.
         */
        public boolean isDtuState() {
            return dtuState;
        }

        public void setDtuState(boolean dtuState) {
            this.dtuState = dtuState;
        }

        public String getFactoryMonth() {
            return factoryMonth;
        }

        public void setFactoryMonth(String factoryMonth) {
            this.factoryMonth = factoryMonth;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
