/*
 * Stand-in for QWeather 4.x's GridMinutelyBean (com.qweather.sdk.bean.grid), which no registry here
 * serves: the minutely precipitation summary the app shows ("summary" in the answer's JSON).
 */
package com.qweather.sdk.bean.grid;

public class GridMinutelyBean {
    private String summary;

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
