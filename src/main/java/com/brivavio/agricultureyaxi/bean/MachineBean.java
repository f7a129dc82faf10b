/*
 * Holds a wrapper made of an int code, an untyped error value and a list of Data records, each a
 * record of times, quantities, names and ids. Every member is a private field with a plain getter
 * and setter in JavaBean naming, and no method validates, converts or copies what it is given.
 * Values go in through the setters and come out unchanged through the getters, so the only order
 * of calls needed is to set a field before reading it.
 */
package com.brivavio.agricultureyaxi.bean;

import java.util.List;

public class MachineBean {

    /**
     * Stays 0 until setCode is called, so an unset code and a real 0 read the same.
     */
    private int code;
    /**
     * Typed Object, so it accepts any value and is null until set; callers must check or cast it
     * themselves.
     */
    private Object error;
    /**
     * Null until setData is called; getData returns this same list reference, so a change made
     * through the caller's list or through the returned one is seen by both.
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

    /**
     * One record in the list; it is static, so it can be created without an enclosing MachineBean.
     */
    public static class Data {

        /**
         * The time fields are kept as raw strings with no parsing, so any format the setter
         * receives is stored as given, and null stays null.
         */
        private String batchCode;
        private String endTime;
        private int id;
        /**
         * Primitive doubles default to 0.0 and cannot be null, so a missing quantity reads as
         * zero.
         */
        private double investmentNum;
        private Object landBlockList;
        private String landBlockName;
        private String machiningType;
        private String personInCharge;
        private String picture;
        private String produceGrade;
        private double produceNum;
        private int recoveryId;
        private String recoveryTime;
        private String seedName;
        private String seedType;
        private String startTime;
        private Object userId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getRecoveryId() {
            return recoveryId;
        }

        public void setRecoveryId(int recoveryId) {
            this.recoveryId = recoveryId;
        }

        public String getMachiningType() {
            return machiningType;
        }

        public void setMachiningType(String machiningType) {
            this.machiningType = machiningType;
        }

        public double getInvestmentNum() {
            return investmentNum;
        }

        public void setInvestmentNum(double investmentNum) {
            this.investmentNum = investmentNum;
        }

        public double getProduceNum() {
            return produceNum;
        }

        public void setProduceNum(double produceNum) {
            this.produceNum = produceNum;
        }

        public String getProduceGrade() {
            return produceGrade;
        }

        public void setProduceGrade(String produceGrade) {
            this.produceGrade = produceGrade;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getPersonInCharge() {
            return personInCharge;
        }

        public void setPersonInCharge(String personInCharge) {
            this.personInCharge = personInCharge;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public Object getLandBlockList() {
            return landBlockList;
        }

        public void setLandBlockList(Object landBlockList) {
            this.landBlockList = landBlockList;
        }

        public String getSeedName() {
            return seedName;
        }

        public void setSeedName(String seedName) {
            this.seedName = seedName;
        }

        public String getSeedType() {
            return seedType;
        }

        public void setSeedType(String seedType) {
            this.seedType = seedType;
        }

        public String getLandBlockName() {
            return landBlockName;
        }

        public void setLandBlockName(String landBlockName) {
            this.landBlockName = landBlockName;
        }

        public String getRecoveryTime() {
            return recoveryTime;
        }

        public void setRecoveryTime(String recoveryTime) {
            this.recoveryTime = recoveryTime;
        }

        public String getBatchCode() {
            return batchCode;
        }

        public void setBatchCode(String batchCode) {
            this.batchCode = batchCode;
        }
    }
}
