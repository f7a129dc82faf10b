/*
 * Holds one page of operation-log records as a plain getter/setter object. An envelope with a
 * status code and an error wraps a Data whose list of Content entries each record a person, what
 * they did and when. Nothing here validates or converts values; every field is stored and returned
 * as given.
 */
package com.brivavio.agricultureyaxi.bean;

import java.util.List;

/**
 * 操作日志分页：data.content 为本页记录。
 */
public class OperateLogBean {

    /**
     * Status code of the response; as a primitive int it reads 0 until set.
     */
    private int code;
    /**
     * Kept as Object so any error shape can be stored; it is null until set.
     */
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
         * Null until set, so code that iterates over it must check it first.
         */
        private List<Content> content;

        public List<Content> getContent() {
            return content;
        }

        public void setContent(List<Content> content) {
            this.content = content;
        }

        public static class Content {

            private String personName;
            private String operationContent;
            /**
             * The time is kept as raw text and is not parsed or format-checked here.
             */
            private String operationTime;

            public String getPersonName() {
                return personName;
            }

            public void setPersonName(String personName) {
                this.personName = personName;
            }

            public String getOperationContent() {
                return operationContent;
            }

            public void setOperationContent(String operationContent) {
                this.operationContent = operationContent;
            }

            public String getOperationTime() {
                return operationTime;
            }

            public void setOperationTime(String operationTime) {
                this.operationTime = operationTime;
            }
        }
    }
}
