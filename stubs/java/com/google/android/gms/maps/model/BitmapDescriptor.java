// Stand-in for Google Maps' BitmapDescriptor (Play services cannot run here): a marker image, kept as a bitmap, a resource id or a default-marker hue.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Exactly one source is set: a bitmap, a drawable resource id (non-zero) or a default-marker hue
 * (not NaN).
 */
public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resourceId;
    private final float hue;

    BitmapDescriptor(Bitmap bitmap, int resourceId, float hue) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
        this.hue = hue;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getResourceId() {
        return resourceId;
    }

    /**
     * The default marker's hue in degrees, or NaN when the image is a bitmap or resource.
     */
    public float getHue() {
        return hue;
    }
}
