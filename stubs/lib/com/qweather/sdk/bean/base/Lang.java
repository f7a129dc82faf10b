/*
 * Stand-in for QWeather 4.x's Lang (com.qweather.sdk.bean.base), which no registry here serves:
 * the answer's language, sent as the lang query parameter.
 */
package com.qweather.sdk.bean.base;

public enum Lang {
    ZH_HANS("zh");

    private final String code;

    Lang(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
