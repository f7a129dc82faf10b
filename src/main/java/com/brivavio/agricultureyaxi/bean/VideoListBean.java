/*
 * Holds one page of cameras as nested getter/setter objects. The envelope's Data holds a list of
 * Content items, each a camera index code, a display name and a numeric camera type. Values are
 * stored and returned as given, with no range check on the type.
 */
package com.brivavio.agricultureyaxi.bean;

import java.util.List;

/**
 * 摄像头分页：data.content 为本页摄像头。
 */
public class VideoListBean {

    private int code;
    private Object error;
    /**
     * Null until set, so reaching the cameras needs a null check here and another on the list.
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

        private List<Content> content;

        public List<Content> getContent() {
            return content;
        }

        public void setContent(List<Content> content) {
            this.content = content;
        }

        public static class Content {

            private String cameraIndexCode;
            private String cameraName;
            /**
             * 云台类型，页面转成文字后与 "1"、"2" 比较。
             */
            private int cameraType;

            public String getCameraIndexCode() {
                return cameraIndexCode;
            }

            public void setCameraIndexCode(String cameraIndexCode) {
                this.cameraIndexCode = cameraIndexCode;
            }

            public String getCameraName() {
                return cameraName;
            }

            public void setCameraName(String cameraName) {
                this.cameraName = cameraName;
            }

            /**
             * Returns a primitive int, so a missing type reads as 0, which turns into "0" and
             * matches neither 1 nor 2.
             */
            public int getCameraType() {
                return cameraType;
            }

            public void setCameraType(int cameraType) {
                this.cameraType = cameraType;
            }
        }
    }
}
