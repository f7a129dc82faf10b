/*
 * Holds a parsed response whose data array is a list of Data records, each with register, switch
 * and timing fields like those in the sample of the class comment; code and error sit beside the
 * list. Both classes implement Serializable, so the whole bean can be written with Java
 * serialization, for example as an Intent extra. Data has to stay Serializable for that to work,
 * because writing the outer bean also writes every list element. Every accessor only stores or
 * returns its field, with no checks or conversion.
 */
package com.brivavio.agricultureyaxi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with no explicit serialVersionUID, so the default one computed from the class shape
 * is used.
 */
public class FindNewestBean implements Serializable{

    /**
     * code : 0
     * data : [{"openTime":null,"switchRelatedId":3,"infoId":5,"operationTime":null,"imageUrl":"gpio_1125.png","data":"2019-12-10 12:00:03","registerModel":0,"switchStatus":"BE## SWITCHSTATUS:=1","isShow":true,"identify":1593,"openExpression":null,"receivingTime":"2019-12-10 12:00:03","closeExpression":null,"registerId":3,"associationRegisterId":null,"registerName":"spary_07169","associationRegisterInfoName":null,"registerTypeId":"0","registerTypeUnit":"%"},{"openTime":null,"switchRelatedId":4,"infoId":6,"operationTime":null,"imageUrl":"gpio_1125.png","data":"2019-12-10 12:00:13","registerModel":0,"switchStatus":"BE## SWITCHSTATUS:=1","isShow":true,"identify":1594,"openExpression":null,"receivingTime":"2019-12-10 12:00:13","closeExpression":null,"registerId":4,"associationRegisterId":null,"registerName":"BUZZER_07169","associationRegisterInfoName":null,"registerTypeId":"0","registerTypeUnit":"%"},{"openTime":null,"switchRelatedId":6,"infoId":8,"operationTime":null,"imageUrl":"gpio_1125.png","data":"2019-12-10 12:00:35","registerModel":0,"switchStatus":"BE## SWITCHSTATUS:=1","isShow":true,"identify":1596,"openExpression":null,"receivingTime":"2019-12-10 12:00:35","closeExpression":null,"registerId":6,"associationRegisterId":null,"registerName":"VOICE_07169","associationRegisterInfoName":null,"registerTypeId":"0","registerTypeUnit":"%"},{"openTime":null,"switchRelatedId":5,"infoId":7,"operationTime":null,"imageUrl":"gpio_1125.png","data":"2019-12-10 12:00:40","registerModel":0,"switchStatus":"BE## SWITCHSTATUS:=1","isShow":true,"identify":1597,"openExpression":null,"receivingTime":"2019-12-10 12:00:40","closeExpression":null,"registerId":5,"associationRegisterId":null,"registerName":"HORN_07169","associationRegisterInfoName":null,"registerTypeId":"0","registerTypeUnit":"%"}]
     * error : null
     */

    private int code;
    /**
     * Typed Object because the sample shows only null, so no concrete type is fixed for it.
     */
    private Object error;
    /**
     * Null until set; the list implementation itself must also be serializable, or serializing the
     * bean fails.
     */
    private List<Data> data;

    /**
     * code is a primitive int, so it reads 0 when never set.
     */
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
     * One element of data; its fields keep the JSON key names, which lets a name-based parser fill
     * them.
     */
    public static class Data implements Serializable{
        /**
         * openTime : null
         * switchRelatedId : 3
         * infoId : 5
         * operationTime : null
         * imageUrl : gpio_1125.png
         * data : 2019-12-10 12:00:03
         * registerModel : 0
         * switchStatus : BE## SWITCHSTATUS:=1
         * isShow : true
         * identify : 1593
         * openExpression : null
         * receivingTime : 2019-12-10 12:00:03
         * closeExpression : null
         * registerId : 3
         * associationRegisterId : null
         * registerName : spary_07169
         * associationRegisterInfoName : null
         * registerTypeId : 0
         * registerTypeUnit : %
         */
        private String moreTimePartDesc;
        /**
         * Object-typed fields here (openTime, operationTime, the two expressions and the two
         * association fields) are the ones the sample shows only as null.
         */
        private Object openTime;
        private int switchRelatedId;
        private int infoId;
        private Object operationTime;
        private String imageUrl;
        /**
         * Despite its name this is plain text; in the sample it holds the same time text as
         * receivingTime.
         */
        private String data;
        private int registerModel;
        /**
         * Kept as the raw string from the response; nothing in this class parses it.
         */
        private String switchStatus;
        /**
         * The field name already starts with "is", so the accessors come out as isIsShow and
         * setIsShow.
         */
        private boolean isShow;
        /**
         * Primitive int, so identify, registerId, infoId, switchRelatedId and registerModel read 0
         * when no value was set.
         */
        private int identify;
        private Object openExpression;
        private String receivingTime;
        private Object closeExpression;
        private int registerId;
        private Object associationRegisterId;
        private String registerName;
        private Object associationRegisterInfoName;
        /**
         * A String even though the sample value is numeric text, so compare it as text, for
         * example "0".equals(getRegisterTypeId()).
         */
        private String registerTypeId;
        private String registerTypeUnit;

        /**
         * moreTimePartDesc has no key in the sample payload, so it stays null until
         * setMoreTimePartDesc stores a value.
         */
        public String getMoreTimePartDesc() {
            return moreTimePartDesc;
        }

        public void setMoreTimePartDesc(String moreTimePartDesc) {
            this.moreTimePartDesc = moreTimePartDesc;
        }

        public String getSwitchStatus() {
            return switchStatus;
        }

        public void setSwitchStatus(String switchStatus) {
            this.switchStatus = switchStatus;
        }

        public int getSwitchRelatedId() {
            return switchRelatedId;
        }

        public void setSwitchRelatedId(int switchRelatedId) {
            this.switchRelatedId = switchRelatedId;
        }

        public int getInfoId() {
            return infoId;
        }

        public void setInfoId(int infoId) {
            this.infoId = infoId;
        }

        public int getRegisterId() {
            return registerId;
        }

        public void setRegisterId(int registerId) {
            this.registerId = registerId;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getReceivingTime() {
            return receivingTime;
        }

        public void setReceivingTime(String receivingTime) {
            this.receivingTime = receivingTime;
        }

        public Object getOpenTime() {
            return openTime;
        }

        public void setOpenTime(Object openTime) {
            this.openTime = openTime;
        }

        public Object getOperationTime() {
            return operationTime;
        }

        public void setOperationTime(Object operationTime) {
            this.operationTime = operationTime;
        }

        public Object getOpenExpression() {
            return openExpression;
        }

        public void setOpenExpression(Object openExpression) {
            this.openExpression = openExpression;
        }

        public Object getCloseExpression() {
            return closeExpression;
        }

        public void setCloseExpression(Object closeExpression) {
            this.closeExpression = closeExpression;
        }

        public String getRegisterName() {
            return registerName;
        }

        public void setRegisterName(String registerName) {
            this.registerName = registerName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        /**
         * Returns the primitive flag, which is false when never set.
         */
        public boolean isIsShow() {
            return isShow;
        }

        public void setIsShow(boolean isShow) {
            this.isShow = isShow;
        }

        public int getIdentify() {
            return identify;
        }

        public void setIdentify(int identify) {
            this.identify = identify;
        }

        public Object getAssociationRegisterId() {
            return associationRegisterId;
        }

        public void setAssociationRegisterId(Object associationRegisterId) {
            this.associationRegisterId = associationRegisterId;
        }

        public Object getAssociationRegisterInfoName() {
            return associationRegisterInfoName;
        }

        public void setAssociationRegisterInfoName(Object associationRegisterInfoName) {
            this.associationRegisterInfoName = associationRegisterInfoName;
        }

        public String getRegisterTypeId() {
            return registerTypeId;
        }

        public void setRegisterTypeId(String registerTypeId) {
            this.registerTypeId = registerTypeId;
        }

        public String getRegisterTypeUnit() {
            return registerTypeUnit;
        }

        public void setRegisterTypeUnit(String registerTypeUnit) {
            this.registerTypeUnit = registerTypeUnit;
        }

        public int getRegisterModel() {
            return registerModel;
        }

        public void setRegisterModel(int registerModel) {
            this.registerModel = registerModel;
        }
    }
}
