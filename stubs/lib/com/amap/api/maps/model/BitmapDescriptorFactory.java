/*
 * Plain stand-in for AMap's BitmapDescriptorFactory (com.amap.api.maps.model): wraps a bitmap as a
 * marker image; a null bitmap gives null, as there is nothing to show.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(bitmap);
    }
}
