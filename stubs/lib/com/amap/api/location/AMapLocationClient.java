/*
 * Plain stand-in for AMap's AMapLocationClient (com.amap.api.location): the real one asks the
 * device and the maker's location servers, which can't be had here. This one reports, on the main
 * thread after startLocation, the newest fix Android's LocationManager holds
 * (getLastKnownLocation over all providers), named from Android's Geocoder: province = adminArea,
 * city = locality (else subAdminArea), district = subLocality, AOI name = featureName, address =
 * address line 0. The Geocoder asked is getGeocoder(context), one per application, so a test or
 * runner can set its results. Without a location permission the result has error code 12, with
 * no fix error code 13; getErrorInfo says why. One result is reported per startLocation call.
 */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {
    private static Geocoder geocoder;
    private static Context geocoderOwner;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private Runnable pending;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The Geocoder the stand-in names fixes with: one per application. */
    public static synchronized Geocoder getGeocoder(Context context) {
        Context app = context.getApplicationContext();
        if (geocoder == null || geocoderOwner != app) {
            geocoder = new Geocoder(app);
            geocoderOwner = app;
        }
        return geocoder;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Reports one result to the listener, posted to the main thread. */
    public void startLocation() {
        if (pending != null) {
            mainHandler.removeCallbacks(pending);
        }
        pending = () -> {
            pending = null;
            AMapLocation location = locate();
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        };
        mainHandler.post(pending);
    }

    private AMapLocation locate() {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return failure(12, "缺少定位权限");
        }
        Location best = null;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : manager.getAllProviders()) {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                    best = fix;
                }
            }
        } catch (SecurityException e) {
            return failure(12, "缺少定位权限");
        }
        if (best == null) {
            return failure(13, "定位失败，没有可用的位置");
        }
        AMapLocation location = new AMapLocation(best);
        Address a = address(best);
        if (a != null) {
            String city = a.getLocality() != null ? a.getLocality() : a.getSubAdminArea();
            location.setNames(text(a.getAdminArea()), text(city), text(a.getSubLocality()),
                    text(a.getFeatureName()), a.getMaxAddressLineIndex() >= 0 ? text(a.getAddressLine(0)) : "");
        }
        return location;
    }

    @SuppressWarnings("deprecation")
    private Address address(Location fix) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> found = getGeocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            return found == null || found.isEmpty() ? null : found.get(0);
        } catch (IOException | IllegalArgumentException e) {
            // No address for this fix: the names stay empty.
            return null;
        }
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    private static AMapLocation failure(int code, String info) {
        AMapLocation location = new AMapLocation("");
        location.setError(code, info);
        return location;
    }
}
