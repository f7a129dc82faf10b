/*
 * Maps the land plot list response. Each Data plot carries a name, an area, land and irrigation
 * types, a crop, planting and harvest times, and a multiple-planting flag. Data implements
 * Serializable so a whole plot can travel in an Intent to the edit page, where it arrives as a
 * copy rather than the same object.
 */
package com.brivavio.agricultureyaxi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 地块列表。
 */
public class LandBean {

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

    /**
     * 一个地块。Serializable，以便作为 Intent extra 传给修改页。
     */
    public static class Data implements Serializable {

        /**
         * Plot id; an int, so a missing value reads as 0.
         */
        private int id;
        private String landBlockName;
        /**
         * Area as a double, for example 2.5; no unit is stored with it.
         */
        private double landBlockArea;
        private String landBlockType;
        private String irrigationType;
        private String seedName;
        /**
         * Planting time as text; no date parsing is done here, and nothing checks it against
         * recoveryTime.
         */
        private String plantTime;
        /**
         * Harvest time as text, with the same handling as plantTime.
         */
        private String recoveryTime;
        /**
         * Read through isMultiplePlant(); a primitive, so an absent value reads as false.
         */
        private boolean multiplePlant;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLandBlockName() {
            return landBlockName;
        }

        public void setLandBlockName(String landBlockName) {
            this.landBlockName = landBlockName;
        }

        public double getLandBlockArea() {
            return landBlockArea;
        }

        public void setLandBlockArea(double landBlockArea) {
            this.landBlockArea = landBlockArea;
        }

        public String getLandBlockType() {
            return landBlockType;
        }

        public void setLandBlockType(String landBlockType) {
            this.landBlockType = landBlockType;
        }

        public String getIrrigationType() {
            return irrigationType;
        }

        public void setIrrigationType(String irrigationType) {
            this.irrigationType = irrigationType;
        }

        public String getSeedName() {
            return seedName;
        }

        public void setSeedName(String seedName) {
            this.seedName = seedName;
        }

        public String getPlantTime() {
            return plantTime;
        }

        public void setPlantTime(String plantTime) {
            this.plantTime = plantTime;
        }

        public String getRecoveryTime() {
            return recoveryTime;
        }

        public void setRecoveryTime(String recoveryTime) {
            this.recoveryTime = recoveryTime;
        }

        public boolean isMultiplePlant() {
            return multiplePlant;
        }

        public void setMultiplePlant(boolean multiplePlant) {
            this.multiplePlant = multiplePlant;
        }
    }
}
