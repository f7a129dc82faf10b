/*
 * Plain stand-in for AMap's Marker (com.amap.api.maps.model): a marker on the stand-in map. It
 * keeps the options it was added with.
 */
package com.amap.api.maps.model;

public class Marker {
    private final MarkerOptions options;

    /** Made by AMap.addMarker. */
    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }

    /** There is no animation to run here. */
    public boolean startAnimation() {
        return true;
    }
}
