/*
 * Maps a history chart response. data.time gives the x-axis labels, and data.chartData gives the
 * curve names and one value list per sensor. Values are paired with times by index: time.get(i)
 * labels sensor.get(k).getData().get(i).
 */
package com.brivavio.agricultureyaxi.bean;

import java.util.List;

/**
 * 历史曲线：时间轴与各传感器的数值。
 */
public class CurveBean {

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
         * 横轴时间，与 Sensor.data 按下标对应。
         */
        private List<String> time;
        /**
         * Holds the names and the sensors as separate lists; name.get(0) titles the curve the page
         * draws.
         */
        private ChartData chartData;

        public List<String> getTime() {
            return time;
        }

        public void setTime(List<String> time) {
            this.time = time;
        }

        public ChartData getChartData() {
            return chartData;
        }

        public void setChartData(ChartData chartData) {
            this.chartData = chartData;
        }

        public static class ChartData {

            /**
             * 曲线名称，页面取第一个。
             */
            private List<String> name;
            /**
             * Each entry's data list pairs with time by index. A shorter list leaves later times
             * without a value, and a longer one has values with no time label.
             */
            private List<Sensor> sensor;

            public List<String> getName() {
                return name;
            }

            public void setName(List<String> name) {
                this.name = name;
            }

            public List<Sensor> getSensor() {
                return sensor;
            }

            public void setSensor(List<Sensor> sensor) {
                this.sensor = sensor;
            }

            /**
             * One curve's values, kept as strings until the page parses them. "12.5" becomes
             * 12.5f, while an empty or non-numeric entry makes Float.parseFloat throw
             * NumberFormatException.
             */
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
