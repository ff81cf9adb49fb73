// Stand-in for Google Maps' BitmapDescriptorFactory (Play services cannot run here): makes marker images from bitmaps or hues.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor();
    }

    /**
     * The default marker in a hue from 0 to 360 degrees.
     */
    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor();
    }
}
