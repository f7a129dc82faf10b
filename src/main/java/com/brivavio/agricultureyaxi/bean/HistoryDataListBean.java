/*
 * Maps the insect-killing lamp history response. data wraps bugList, and each BugList entry is one
 * table row with a collection time, temperature, humidity and kill count. Every value stays a
 * string as received, so no numbers are parsed here.
 */
package com.brivavio.agricultureyaxi.bean;

import java.util.List;

/**
 * 杀虫灯历史数据：data.bugList 为表格各行。
 */
public class HistoryDataListBean {

    private int code;
    private Object error;
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * Rows in server order, reached through getData().getBugList(); either level is null if
         * the parser leaves it unset.
         */
        private List<BugList> bugList;

        public List<BugList> getBugList() {
            return bugList;
        }

        public void setBugList(List<BugList> bugList) {
            this.bugList = bugList;
        }

        /**
         * One table row; its four string fields fill the row's columns.
         */
        public static class BugList {

            /**
             * Time of the reading, kept as text without parsing.
             */
            private String collectionTime;
            /**
             * 温度
             */
            private String wd;
            /**
             * 湿度
             */
            private String sd;
            /**
             * 杀虫数
             */
            private String bugValue;

            public String getCollectionTime() {
                return collectionTime;
            }

            public void setCollectionTime(String collectionTime) {
                this.collectionTime = collectionTime;
            }

            public String getWd() {
                return wd;
            }

            public void setWd(String wd) {
                this.wd = wd;
            }

            public String getSd() {
                return sd;
            }

            public void setSd(String sd) {
                this.sd = sd;
            }

            public String getBugValue() {
                return bugValue;
            }

            public void setBugValue(String bugValue) {
                this.bugValue = bugValue;
            }
        }
    }
}
