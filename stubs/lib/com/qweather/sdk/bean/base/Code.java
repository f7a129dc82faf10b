/*
 * Stand-in for QWeather 4.x's Code (com.qweather.sdk.bean.base), which no registry here serves:
 * the status code of a weather answer ("code" in its JSON).
 */
package com.qweather.sdk.bean.base;

public enum Code {
    OK("200"),
    UNKNOWN("");

    private final String code;

    Code(String code) {
        this.code = code;
    }

    /**
     * The constant for a code string; UNKNOWN for any other.
     */
    public static Code valueOfCode(String code) {
        for (Code c : values()) {
            if (c.code.equals(code)) {
                return c;
            }
        }
        return UNKNOWN;
    }
}
