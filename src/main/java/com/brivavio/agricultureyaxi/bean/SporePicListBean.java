/*
 * Holds one page of spore images as nested getter/setter objects. The envelope's Data holds the
 * list of Rows, each an image URL and a creation time, both kept as raw text.
 */
package com.brivavio.agricultureyaxi.bean;

import java.util.List;

/**
 * 孢子图片分页：data.rows 为本页图片。
 */
public class SporePicListBean {

    private int code;
    private Object error;
    /**
     * Null until set, so reaching the rows needs a null check here and another on the list.
     */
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

        private List<Rows> rows;

        public List<Rows> getRows() {
            return rows;
        }

        public void setRows(List<Rows> rows) {
            this.rows = rows;
        }

        public static class Rows {

            /**
             * Stored as received; this class neither resolves nor checks the URL.
             */
            private String imagesUrl;
            private String createTime;

            public String getImagesUrl() {
                return imagesUrl;
            }

            public void setImagesUrl(String imagesUrl) {
                this.imagesUrl = imagesUrl;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
