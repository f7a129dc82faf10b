/*
 * Stand-in for QWeather 4.x's Basic (com.qweather.sdk.bean.base), which no registry here serves:
 * the answer's page link ("fxLink" in its JSON).
 */
package com.qweather.sdk.bean.base;

public class Basic {
    private String fxLink;

    public String getFxLink() {
        return fxLink;
    }

    public void setFxLink(String fxLink) {
        this.fxLink = fxLink;
    }
}
