/*
 * Holds bar-chart data for insect-killing lamps as nested getter/setter objects. Data carries the
 * axis names and a ChartData, whose list of Sensor entries each carry their own list of value
 * strings. Nothing here ties the length of a sensor list to the number of axis names, so a reader
 * that matches them by index must compare the sizes.
 */
package com.brivavio.agricultureyaxi.bean;

import java.util.List;

/**
 * 杀虫灯柱状图：横轴名称与三组传感器数值。
 */
public class ShaChongCharBean {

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
         * One label per axis position, kept in the order given.
         */
        private List<String> axisName;
        private ChartData chartData;

        public List<String> getAxisName() {
            return axisName;
        }

        public void setAxisName(List<String> axisName) {
            this.axisName = axisName;
        }

        public ChartData getChartData() {
            return chartData;
        }

        public void setChartData(ChartData chartData) {
            this.chartData = chartData;
        }

        public static class ChartData {

            /**
             * Each entry is one series of values.
             */
            private List<Sensor> sensor;

            public List<Sensor> getSensor() {
                return sensor;
            }

            public void setSensor(List<Sensor> sensor) {
                this.sensor = sensor;
            }

            public static class Sensor {

                /**
                 * 数值文本，页面用 Float.parseFloat 解析。
                 */
                private List<String> data;

                public List<String> getData() {
                    return data;
                }

                public void setData(List<String> data) {
                    this.data = data;
                }
            }
        }
    }
}
