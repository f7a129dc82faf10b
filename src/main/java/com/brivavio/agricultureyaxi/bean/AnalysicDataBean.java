/*
 * Maps the response of an analysis call: code and error at the top, and data.analysisReport
 * holding the result image URL and the report time. Callers reach the report through
 * getData().getAnalysisReport(), and each level stays null unless the parser fills it.
 */
package com.brivavio.agricultureyaxi.bean;

/**
 * 智能识别返回：一份分析报告。
 */
public class AnalysicDataBean {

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

    /**
     * Wrapper level that holds only the report.
     */
    public static class Data {

        private AnalysisReport analysisReport;

        public AnalysisReport getAnalysisReport() {
            return analysisReport;
        }

        public void setAnalysisReport(AnalysisReport analysisReport) {
            this.analysisReport = analysisReport;
        }

        /**
         * One analysis result: an image address and a time, both stored as text.
         */
        public static class AnalysisReport {

            /**
             * 为空时页面改用传入的原图。
             */
            private String imageAnalysisUrl;
            /**
             * Kept as text exactly as received; this class does no date parsing.
             */
            private String reportTime;

            public String getImageAnalysisUrl() {
                return imageAnalysisUrl;
            }

            public void setImageAnalysisUrl(String imageAnalysisUrl) {
                this.imageAnalysisUrl = imageAnalysisUrl;
            }

            public String getReportTime() {
                return reportTime;
            }

            public void setReportTime(String reportTime) {
                this.reportTime = reportTime;
            }
        }
    }
}
