/*
 * Holds a wrapper whose single DataBean payload describes one register with its name, ids, flags
 * and a list of timing entries. Each timing entry pairs a start hour and start minute with a run
 * hour and run minute, each given as an int id, a name string and a number string, plus its own
 * open time. Every class is a passive holder: getters return exactly what the setters stored, with
 * no checks, conversions or copies. The nesting runs MoreTimeBean to DataBean to
 * MoreTimePartResponseListBean, and a caller reaches the entries through getData and then
 * getMoreTimePartResponseList.
 */
package com.brivavio.agricultureyaxi.bean;

import java.util.List;

public class MoreTimeBean {

    /**
     * An unset code reads as 0, the same as a code set to 0.
     */
    private int code;
    /**
     * Untyped and null until set; any object is accepted.
     */
    private Object error;
    /**
     * A single object rather than a list, so null here means no payload was set.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested type, so instances exist without an enclosing MoreTimeBean.
     */
    public static class DataBean {

        /**
         * The fields typed Object hold whatever value is set and start as null, so readers must
         * check for null and cast.
         */
        private Object associationRegisterId;
        private Object associationRegisterInfoName;
        private Object closeExpression;
        /**
         * A String, distinct from the outer getData, which returns this DataBean; calling
         * getData().getData() yields this string.
         */
        private String data;
        private int functionCodeId;
        private int identify;
        private String imageUrl;
        private int infoId;
        /**
         * A primitive boolean, so it is false until setIsShow(true) is called.
         */
        private boolean isShow;
        private Object openExpression;
        /**
         * Typed Object here, while each timing entry has its own String openTime; the two are
         * separate fields and no method links them.
         */
        private Object openTime;
        private Object operationTime;
        /**
         * Stored as a raw string with no parsing or format check.
         */
        private String receivingTime;
        /**
         * Int ids default to 0, so an id that was never set cannot be told apart from an id of 0.
         */
        private int registerId;
        private int registerModel;
        private String registerName;
        private Object registerTypeId;
        private Object registerTypeUnit;
        private Object switchRelatedId;
        private Object switchStatus;
        /**
         * Null until set; the getter returns the stored list itself, so adding to the returned
         * reference changes this bean.
         */
        private List<MoreTimePartResponseListBean> moreTimePartResponseList;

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
         * The getter is named isIsShow, so JavaBean introspection sees a property called isShow;
         * renaming this method changes that property name.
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

        public Object getRegisterTypeId() {
            return registerTypeId;
        }

        public void setRegisterTypeId(Object registerTypeId) {
            this.registerTypeId = registerTypeId;
        }

        public Object getRegisterTypeUnit() {
            return registerTypeUnit;
        }

        public void setRegisterTypeUnit(Object registerTypeUnit) {
            this.registerTypeUnit = registerTypeUnit;
        }

        public int getFunctionCodeId() {
            return functionCodeId;
        }

        public void setFunctionCodeId(int functionCodeId) {
            this.functionCodeId = functionCodeId;
        }

        public int getRegisterModel() {
            return registerModel;
        }

        public void setRegisterModel(int registerModel) {
            this.registerModel = registerModel;
        }

        public Object getSwitchStatus() {
            return switchStatus;
        }

        public void setSwitchStatus(Object switchStatus) {
            this.switchStatus = switchStatus;
        }

        public Object getSwitchRelatedId() {
            return switchRelatedId;
        }

        public void setSwitchRelatedId(Object switchRelatedId) {
            this.switchRelatedId = switchRelatedId;
        }

        public List<MoreTimePartResponseListBean> getMoreTimePartResponseList() {
            return moreTimePartResponseList;
        }

        public void setMoreTimePartResponseList(List<MoreTimePartResponseListBean> moreTimePartResponseList) {
            this.moreTimePartResponseList = moreTimePartResponseList;
        }

        /**
         * One timing entry; static, so it can be built on its own and added to the list above.
         */
        public static class MoreTimePartResponseListBean {

            /**
             * Kept as a String, unlike the Object-typed openTime of the enclosing DataBean.
             */
            private String openTime;
            /**
             * Each of the four time parts uses an id, a name and a number; the id is an int
             * defaulting to 0, while the name and number are strings defaulting to null.
             */
            private int runHourId;
            private String runHourName;
            /**
             * The number fields are strings, so they keep their text exactly: a value of "08"
             * stays "08" with its leading zero, and any arithmetic needs a parse first, which
             * fails on non-numeric text.
             */
            private String runHourNum;
            private int runMinuteId;
            private String runMinuteName;
            private String runMinuteNum;
            private int startHourId;
            private String startHourName;
            private String startHourNum;
            private int startMinuteId;
            private String startMinuteName;
            private String startMinuteNum;

            public int getStartHourId() {
                return startHourId;
            }

            public void setStartHourId(int startHourId) {
                this.startHourId = startHourId;
            }

            public String getStartHourName() {
                return startHourName;
            }

            public void setStartHourName(String startHourName) {
                this.startHourName = startHourName;
            }

            public String getStartHourNum() {
                return startHourNum;
            }

            public void setStartHourNum(String startHourNum) {
                this.startHourNum = startHourNum;
            }

            public int getStartMinuteId() {
                return startMinuteId;
            }

            public void setStartMinuteId(int startMinuteId) {
                this.startMinuteId = startMinuteId;
            }

            public String getStartMinuteName() {
                return startMinuteName;
            }

            public void setStartMinuteName(String startMinuteName) {
                this.startMinuteName = startMinuteName;
            }

            public String getStartMinuteNum() {
                return startMinuteNum;
            }

            public void setStartMinuteNum(String startMinuteNum) {
                this.startMinuteNum = startMinuteNum;
            }

            public int getRunHourId() {
                return runHourId;
            }

            public void setRunHourId(int runHourId) {
                this.runHourId = runHourId;
            }

            public String getRunHourName() {
                return runHourName;
            }

            public void setRunHourName(String runHourName) {
                this.runHourName = runHourName;
            }

            public String getRunHourNum() {
                return runHourNum;
            }

            public void setRunHourNum(String runHourNum) {
                this.runHourNum = runHourNum;
            }

            public int getRunMinuteId() {
                return runMinuteId;
            }

            public void setRunMinuteId(int runMinuteId) {
                this.runMinuteId = runMinuteId;
            }

            public String getRunMinuteNum() {
                return runMinuteNum;
            }

            public void setRunMinuteNum(String runMinuteNum) {
                this.runMinuteNum = runMinuteNum;
            }

            public String getRunMinuteName() {
                return runMinuteName;
            }

            public void setRunMinuteName(String runMinuteName) {
                this.runMinuteName = runMinuteName;
            }

            /**
             * This openTime is independent of the start and run fields; no method derives it from
             * them.
             */
            public String getOpenTime() {
                return openTime;
            }

            public void setOpenTime(String openTime) {
                this.openTime = openTime;
            }
        }
    }
}
