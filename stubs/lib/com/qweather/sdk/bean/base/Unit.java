/*
 * Stand-in for QWeather 4.x's Unit (com.qweather.sdk.bean.base), which no registry here serves:
 * the answer's units, sent as the unit query parameter ("m" metric).
 */
package com.qweather.sdk.bean.base;

public enum Unit {
    METRIC("m");

    private final String code;

    Unit(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
