/*
 * Plain stand-in for AMap's AMapLocation (com.amap.api.location): an Android Location plus the
 * result code and the address names the stand-in client found. Error code 0 is success; the
 * names are "" when unknown.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private int errorCode;
    private String errorInfo = "success";
    private String province = "";
    private String city = "";
    private String district = "";
    private String aoiName = "";
    private String address = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    void setError(int errorCode, String errorInfo) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAoiName() {
        return aoiName;
    }

    void setNames(String province, String city, String district, String aoiName, String address) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.aoiName = aoiName;
        this.address = address;
    }
}
