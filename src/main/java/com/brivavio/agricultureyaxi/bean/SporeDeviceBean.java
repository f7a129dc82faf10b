/*
 * Holds a list of spore devices as a plain getter/setter object: an envelope code and error beside
 * Data items, each a device address and the name shown for it.
 */
package com.brivavio.agricultureyaxi.bean;

import java.util.List;

/**
 * 孢子设备列表。
 */
public class SporeDeviceBean {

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
         * Address text kept as given; no format is checked here.
         */
        private String deviceAddr;
        private String deviceAddrName;

        public String getDeviceAddr() {
            return deviceAddr;
        }

        public void setDeviceAddr(String deviceAddr) {
            this.deviceAddr = deviceAddr;
        }

        public String getDeviceAddrName() {
            return deviceAddrName;
        }

        public void setDeviceAddrName(String deviceAddrName) {
            this.deviceAddrName = deviceAddrName;
        }
    }
}
