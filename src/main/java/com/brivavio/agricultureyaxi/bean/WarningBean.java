/*
 * Holds a list of alarm records as a plain getter/setter object: an envelope code and error beside
 * Data items. Each item describes one alarm by its message, the reading and its unit, when it was
 * received, the register and equipment it came from, and when it was cleared. Every field is a
 * String, so readings and times stay as raw text for the caller to format or parse.
 */
package com.brivavio.agricultureyaxi.bean;

import java.util.List;

/**
 * 告警记录列表。
 */
public class WarningBean {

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

        private String alarmMessage;
        /**
         * The reading value as text, paired with dataUnit; this field belongs to each item and is
         * separate from the envelope's list, which is also named data.
         */
        private String data;
        private String dataUnit;
        /**
         * Raw timestamp text, kept in whatever format it arrived in.
         */
        private String receivingTime;
        private String registerName;
        private String equipmentName;
        /**
         * null 表示未解除。
         */
        private String relieveTime;

        public String getAlarmMessage() {
            return alarmMessage;
        }

        public void setAlarmMessage(String alarmMessage) {
            this.alarmMessage = alarmMessage;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getDataUnit() {
            return dataUnit;
        }

        public void setDataUnit(String dataUnit) {
            this.dataUnit = dataUnit;
        }

        public String getReceivingTime() {
            return receivingTime;
        }

        public void setReceivingTime(String receivingTime) {
            this.receivingTime = receivingTime;
        }

        public String getRegisterName() {
            return registerName;
        }

        public void setRegisterName(String registerName) {
            this.registerName = registerName;
        }

        public String getEquipmentName() {
            return equipmentName;
        }

        public void setEquipmentName(String equipmentName) {
            this.equipmentName = equipmentName;
        }

        public String getRelieveTime() {
            return relieveTime;
        }

        public void setRelieveTime(String relieveTime) {
            this.relieveTime = relieveTime;
        }
    }
}
