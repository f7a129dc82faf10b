/*
 * Maps the response of devices shown on the home map. Each entry has a name and coordinates kept
 * as text.
 */
package com.brivavio.agricultureyaxi.bean;

import java.util.List;

/**
 * 首页地图上的设备。经纬度是文字，页面用 Double.parseDouble 解析。
 */
public class EqunifyListBean {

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

        private String equipmentName;
        /**
         * Longitude as text, for example "113.26". Double.parseDouble turns it into 113.26, and an
         * empty or non-numeric value throws NumberFormatException.
         */
        private String longitude;
        /**
         * Latitude as text, parsed the same way; pair it with the longitude from the same entry.
         */
        private String latitude;

        public String getEquipmentName() {
            return equipmentName;
        }

        public void setEquipmentName(String equipmentName) {
            this.equipmentName = equipmentName;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }
    }
}
