/*
 * Plain stand-in for AMap's Marker (com.amap.api.maps.model): a marker on the stand-in map. It
 * keeps the options it was added with, an attached object, whether its animation was started and
 * whether its info window shows; remove() takes it off its map.
 */
package com.amap.api.maps.model;

public class Marker {
    private final MarkerOptions options;
    private final Runnable onRemove;
    private Object object;
    private boolean animationStarted;
    private boolean infoWindowShown;

    /** Made by AMap.addMarker; onRemove takes it off that map. */
    public Marker(MarkerOptions options, Runnable onRemove) {
        this.options = options;
        this.onRemove = onRemove;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }

    public boolean isDraggable() {
        return options.isDraggable();
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    /** There is no animation to run here; this records that it was asked for. */
    public boolean startAnimation() {
        animationStarted = true;
        return true;
    }

    public boolean isAnimationStarted() {
        return animationStarted;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        onRemove.run();
    }
}
