/*
 * Stand-in for QWeather 4.x's WeatherNowBean (com.qweather.sdk.bean.weather), which no registry
 * here serves: the status code, the page link and the current weather the app reads.
 */
package com.qweather.sdk.bean.weather;

import com.qweather.sdk.bean.base.Basic;
import com.qweather.sdk.bean.base.Code;

public class WeatherNowBean {
    private Code code;
    private Basic basic;
    private NowBaseBean now;

    public Code getCode() {
        return code;
    }

    public void setCode(Code code) {
        this.code = code;
    }

    public Basic getBasic() {
        return basic;
    }

    public void setBasic(Basic basic) {
        this.basic = basic;
    }

    public NowBaseBean getNow() {
        return now;
    }

    public void setNow(NowBaseBean now) {
        this.now = now;
    }

    /**
     * The "now" object of the answer.
     */
    public static class NowBaseBean {
        /**
         * Only six of the "now" fields are kept in this stub. The QWeather SDK bean also has
         * feels-like temperature, pressure, visibility and others, which this stub never has.
         */
        private String temp;
        private String icon;
        private String text;
        private String windDir;
        private String windScale;
        private String humidity;

        public String getTemp() {
            return temp;
        }

        public void setTemp(String temp) {
            this.temp = temp;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getWindDir() {
            return windDir;
        }

        public void setWindDir(String windDir) {
            this.windDir = windDir;
        }

        public String getWindScale() {
            return windScale;
        }

        public void setWindScale(String windScale) {
            this.windScale = windScale;
        }

        public String getHumidity() {
            return humidity;
        }

        public void setHumidity(String humidity) {
            this.humidity = humidity;
        }
    }
}
