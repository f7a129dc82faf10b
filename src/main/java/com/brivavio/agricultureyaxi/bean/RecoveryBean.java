/*
 * Holds a wrapper with an int code, an untyped error value and a list of Data records, each a
 * record of yields, cost, storage, ids and names. Both the wrapper and its nested record implement
 * Serializable, so an instance can be written with Java object serialization. Getters return what
 * the setters stored, with no checks or copies.
 */
package com.brivavio.agricultureyaxi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Neither class declares a serialVersionUID, so the runtime derives one from the class structure;
 * adding, removing or retyping a field changes it, and data serialized before such a change fails
 * to deserialize with InvalidClassException.
 */
public class RecoveryBean implements Serializable {

    private int code;
    private Object error;
    /**
     * Serializing the wrapper requires the list object and each element in it to be serializable;
     * Data implements Serializable, and a list implementation that is not serializable would cause
     * a NotSerializableException.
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
     * Static nested, so it serializes on its own without pulling in an enclosing RecoveryBean
     * instance.
     */
    public static class Data implements Serializable {

        /**
         * Yield, cost and storage are primitive doubles defaulting to 0.0, so an unset amount
         * reads as zero and cannot be null.
         */
        private double actualYield;
        private String batchCode;
        private double cost;
        private double estimateYield;
        private int id;
        private int landBlockId;
        /**
         * Object-typed fields start null and take any value; during serialization a value that is
         * not serializable makes the write fail with NotSerializableException.
         */
        private Object landBlockIdList;
        private String landBlockName;
        /**
         * Primitive boolean, false until setMachining(true); isMachining is its getter under
         * JavaBean boolean naming.
         */
        private boolean machining;
        private String personInCharge;
        private Object picture;
        private String qrCode;
        /**
         * Kept as a raw string with no date parsing.
         */
        private String recoveryTime;
        private int seedId;
        private String seedName;
        private String seedType;
        private Object showStatus;
        private double storage;
        /**
         * An int with no range check, so any value is accepted, and it reads 0 when never set.
         */
        private int type;
        private Object userId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLandBlockId() {
            return landBlockId;
        }

        public void setLandBlockId(int landBlockId) {
            this.landBlockId = landBlockId;
        }

        public int getSeedId() {
            return seedId;
        }

        public void setSeedId(int seedId) {
            this.seedId = seedId;
        }

        public String getRecoveryTime() {
            return recoveryTime;
        }

        public void setRecoveryTime(String recoveryTime) {
            this.recoveryTime = recoveryTime;
        }

        public double getEstimateYield() {
            return estimateYield;
        }

        public void setEstimateYield(double estimateYield) {
            this.estimateYield = estimateYield;
        }

        public double getCost() {
            return cost;
        }

        public void setCost(double cost) {
            this.cost = cost;
        }

        public double getActualYield() {
            return actualYield;
        }

        public void setActualYield(double actualYield) {
            this.actualYield = actualYield;
        }

        public String getBatchCode() {
            return batchCode;
        }

        public void setBatchCode(String batchCode) {
            this.batchCode = batchCode;
        }

        public boolean isMachining() {
            return machining;
        }

        public void setMachining(boolean machining) {
            this.machining = machining;
        }

        public double getStorage() {
            return storage;
        }

        public void setStorage(double storage) {
            this.storage = storage;
        }

        public String getPersonInCharge() {
            return personInCharge;
        }

        public void setPersonInCharge(String personInCharge) {
            this.personInCharge = personInCharge;
        }

        public Object getPicture() {
            return picture;
        }

        public void setPicture(Object picture) {
            this.picture = picture;
        }

        public String getQrCode() {
            return qrCode;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public Object getLandBlockIdList() {
            return landBlockIdList;
        }

        public void setLandBlockIdList(Object landBlockIdList) {
            this.landBlockIdList = landBlockIdList;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Object getShowStatus() {
            return showStatus;
        }

        public void setShowStatus(Object showStatus) {
            this.showStatus = showStatus;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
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
    }
}
