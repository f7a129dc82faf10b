/*
 * Holds a parsed response for a single record: code and error beside one Data object. Data carries
 * crop fields such as the seed name, picture, planting and recovery times and planted days, plus a
 * list of nested Objects entries. Each entry gathers batch, yield, cost, weeding, medication,
 * irrigation, fertilizer and storage fields for one row, as in the sample of its class comment.
 * Unlike FindNewestBean, none of these classes implements Serializable, so they cannot be written
 * with Java serialization as they are. Every accessor only stores or returns its field, with no
 * checks.
 */
package com.brivavio.agricultureyaxi.bean;

import java.util.List;

public class LandDetailBean {

    /**
     * code : 0
     * error : null
     */

    private int code;
    /**
     * A single object rather than a list, unlike FindNewestBean's data.
     */
    private Data data;
    /**
     * Typed Object because the sample shows only null.
     */
    private Object error;

    /**
     * code is a primitive int, so it reads 0 when never set.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Object getError() {
        return error;
    }

    public void setError(Object error) {
        this.error = error;
    }

    /**
     * The record body; its fields keep the JSON key names.
     */
    public static class Data {
        /**
         * recoveryTime : 2019-12-01
         * picture : /aaa
         * seedName : 玉米丰田
         * plantTime : 2019-09-01
         * plantDay : 1
         */

        private String recoveryTime;
        /**
         * Stored as given; the sample holds a relative path, and nothing here turns it into a full
         * address.
         */
        private String picture;
        private String seedName;
        private String plantTime;
        /**
         * Primitive int, so it reads 0 when the response leaves it out.
         */
        private int plantDay;
        /**
         * Inside these classes, Objects names the nested class below, not java.util.Objects,
         * because the member class shadows that name; the list has no key in the sample and stays
         * null until set.
         */
        private List<Objects> objects;

        public String getSeedName() {
            return seedName;
        }

        public void setSeedName(String seedName) {
            this.seedName = seedName;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public int getPlantDay() {
            return plantDay;
        }

        public void setPlantDay(int plantDay) {
            this.plantDay = plantDay;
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

        public List<Objects> getObjects() {
            return objects;
        }

        public void setObjects(List<Objects> objects) {
            this.objects = objects;
        }

        /**
         * One row of the objects list; a single class holds fields for several kinds of record,
         * and nothing here checks which ones are filled.
         */
        public static class Objects {
            /**
             * actualYield : 1.0
             * batchCode : 2
             * cost : 1.0
             * weedAmount : 5
             * drugVariety : 呋虫胺
             * picture : null
             * irrigationTime : 2019-11-01 09:51:00
             * irrigationType : 喷灌
             * seedSource : /1
             * userId : null
             * estimateYield : 1.0
             * machining : true
             * weedType : 阔叶草类
             * fertilizerType : 叶面肥
             * landBlockId : 1
             * showStatus : false
             * medicationType : 杀虫剂
             * id : 1
             * number : 43.0
             * insectPestName : 斑潜蝇
             * weedTime : 2019-11-01 09:51:00
             * qrCode : //1
             * landBlockIdList : null
             * medicationTime : 2019-11-01 09:51:00
             * weedName : 野燕麦
             * seedId : 1
             * medicationAmount : 67
             * plantArea : 1.0
             * type : 2
             * plantTime : 2019-09-01
             * recoveryTime : 2019-09-25
             * storage : 1.0
             */

            private double actualYield;
            /**
             * A String although the sample value is digit text, so it is compared as text.
             */
            private String batchCode;
            /**
             * Money and quantity fields such as cost, number, plantArea and storage are doubles
             * and read 0.0 when absent.
             */
            private double cost;
            /**
             * weedAmount and medicationAmount are ints, so a fractional value in the response
             * would not fit them.
             */
            private int weedAmount;
            private String drugVariety;
            /**
             * A String field that also holds null, as in the sample.
             */
            private String picture;
            /**
             * Times are kept as the raw text from the response, in the sample's year-month-day
             * hour:minute:second form; nothing here parses them.
             */
            private String irrigationTime;
            private String irrigationType;
            private String seedSource;
            /**
             * Object because the sample shows only null.
             */
            private Object userId;
            private double estimateYield;
            /**
             * Boolean fields machining and showStatus read false when absent and use is-prefixed
             * getters.
             */
            private boolean machining;
            private String weedType;
            private String fertilizerType;
            private int landBlockId;
            private boolean showStatus;
            /**
             * name, manufacturer and personInCharge have no key in the sample, so they stay null
             * unless the response or a setter fills them.
             */
            private String name;
            private String medicationType;
            private int id;
            private double number;
            private String insectPestName;
            private String weedTime;
            private String manufacturer;
            /**
             * Kept as the raw string from the response, without further handling.
             */
            private String qrCode;
            /**
             * Typed Object because the sample gives only null, so no element type is fixed.
             */
            private Object landBlockIdList;
            private String medicationTime;
            private String weedName;
            private int seedId;
            private int medicationAmount;
            private double plantArea;
            /**
             * A plain int; nothing in this class interprets its values.
             */
            private int type;
            /**
             * plantTime and recoveryTime repeat Data's field names, but here they belong to this
             * one row.
             */
            private String plantTime;
            private String recoveryTime;
            private String personInCharge;
            private double storage;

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

            public double getCost() {
                return cost;
            }

            public void setCost(double cost) {
                this.cost = cost;
            }

            public int getWeedAmount() {
                return weedAmount;
            }

            public void setWeedAmount(int weedAmount) {
                this.weedAmount = weedAmount;
            }

            public String getDrugVariety() {
                return drugVariety;
            }

            public void setDrugVariety(String drugVariety) {
                this.drugVariety = drugVariety;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public String getIrrigationTime() {
                return irrigationTime;
            }

            public void setIrrigationTime(String irrigationTime) {
                this.irrigationTime = irrigationTime;
            }

            public String getIrrigationType() {
                return irrigationType;
            }

            public void setIrrigationType(String irrigationType) {
                this.irrigationType = irrigationType;
            }

            public String getSeedSource() {
                return seedSource;
            }

            public void setSeedSource(String seedSource) {
                this.seedSource = seedSource;
            }

            public Object getUserId() {
                return userId;
            }

            public void setUserId(Object userId) {
                this.userId = userId;
            }

            public double getEstimateYield() {
                return estimateYield;
            }

            public void setEstimateYield(double estimateYield) {
                this.estimateYield = estimateYield;
            }

            /**
             * Getter named after the boolean field, with the is prefix instead of get.
             */
            public boolean isMachining() {
                return machining;
            }

            public void setMachining(boolean machining) {
                this.machining = machining;
            }

            public String getWeedType() {
                return weedType;
            }

            public void setWeedType(String weedType) {
                this.weedType = weedType;
            }

            public String getFertilizerType() {
                return fertilizerType;
            }

            public void setFertilizerType(String fertilizerType) {
                this.fertilizerType = fertilizerType;
            }

            public int getLandBlockId() {
                return landBlockId;
            }

            public void setLandBlockId(int landBlockId) {
                this.landBlockId = landBlockId;
            }

            /**
             * Returns false until a value is set.
             */
            public boolean isShowStatus() {
                return showStatus;
            }

            public void setShowStatus(boolean showStatus) {
                this.showStatus = showStatus;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMedicationType() {
                return medicationType;
            }

            public void setMedicationType(String medicationType) {
                this.medicationType = medicationType;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public double getNumber() {
                return number;
            }

            public void setNumber(double number) {
                this.number = number;
            }

            public String getInsectPestName() {
                return insectPestName;
            }

            public void setInsectPestName(String insectPestName) {
                this.insectPestName = insectPestName;
            }

            public String getWeedTime() {
                return weedTime;
            }

            public void setWeedTime(String weedTime) {
                this.weedTime = weedTime;
            }

            public String getManufacturer() {
                return manufacturer;
            }

            public void setManufacturer(String manufacturer) {
                this.manufacturer = manufacturer;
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

            public String getMedicationTime() {
                return medicationTime;
            }

            public void setMedicationTime(String medicationTime) {
                this.medicationTime = medicationTime;
            }

            public String getWeedName() {
                return weedName;
            }

            public void setWeedName(String weedName) {
                this.weedName = weedName;
            }

            public int getSeedId() {
                return seedId;
            }

            public void setSeedId(int seedId) {
                this.seedId = seedId;
            }

            public int getMedicationAmount() {
                return medicationAmount;
            }

            public void setMedicationAmount(int medicationAmount) {
                this.medicationAmount = medicationAmount;
            }

            public double getPlantArea() {
                return plantArea;
            }

            public void setPlantArea(double plantArea) {
                this.plantArea = plantArea;
            }

            /**
             * Returns the raw int as stored, with no mapping to named kinds.
             */
            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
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

            public String getPersonInCharge() {
                return personInCharge;
            }

            public void setPersonInCharge(String personInCharge) {
                this.personInCharge = personInCharge;
            }

            public double getStorage() {
                return storage;
            }

            public void setStorage(double storage) {
                this.storage = storage;
            }
        }
    }
}
