/*
 * Holds a list of recognition counts as a plain getter/setter object: an envelope code and error
 * beside Data items, each an id, a recognized name and a count. The count is kept as text, so any
 * numeric check or conversion is left to the caller.
 */
package com.brivavio.agricultureyaxi.bean;

import java.util.List;

/**
 * 识别数量列表。
 */
public class RecognitionNumBean {

    private int code;
    private Object error;
    /**
     * Null until set.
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

    public static class Data {

        /**
         * 0 表示本地新增、尚未保存。
         */
        private int id;
        /**
         * Name text stored as given, with no trimming or null check.
         */
        private String recognitionName;
        /**
         * 数量文本，页面可直接编辑。
         */
        private String recognitionCount;

        /**
         * Returns the primitive id, so an item whose id was never set reports 0.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getRecognitionName() {
            return recognitionName;
        }

        public void setRecognitionName(String recognitionName) {
            this.recognitionName = recognitionName;
        }

        public String getRecognitionCount() {
            return recognitionCount;
        }

        public void setRecognitionCount(String recognitionCount) {
            this.recognitionCount = recognitionCount;
        }
    }
}
