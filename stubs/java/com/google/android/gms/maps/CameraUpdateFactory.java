// Stand-in for Google Maps' CameraUpdateFactory (Play services cannot run here): camera moves to a point, a zoom or a framed rectangle.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    /** Web Mercator world width, in dp, at zoom 0. */
    private static final double WORLD_SIZE_DP = 256.0;
    private static final double MAX_MERCATOR_LATITUDE = 85.05112878;

    private CameraUpdateFactory() {
    }

    /**
     * Centres on the point, keeping zoom, tilt and bearing.
     */
    public static CameraUpdate newLatLng(final LatLng latLng) {
        return new CameraUpdate(map -> {
            CameraPosition current = map.getCameraPosition();
            return new CameraPosition(latLng, current.zoom, current.tilt, current.bearing);
        });
    }

    /**
     * Centres on the point at the zoom, keeping tilt and bearing.
     */
    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate(map -> {
            CameraPosition current = map.getCameraPosition();
            return new CameraPosition(latLng, zoom, current.tilt, current.bearing);
        });
    }

    /**
     * Centres on the bounds with no tilt or bearing, at the largest zoom that fits them into the
     * map's area inside its padding, less padding pixels on every side. Before the map has a size
     * the zoom stays as it is.
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate(map -> {
            float zoom = map.getCameraPosition().zoom;
            int width = map.getViewportWidth() - 2 * padding;
            int height = map.getViewportHeight() - 2 * padding;
            if (width > 0 && height > 0) {
                double worldSize = WORLD_SIZE_DP * map.getDensity();
                double longitudeSpan = bounds.northeast.longitude - bounds.southwest.longitude;
                if (longitudeSpan < 0) {
                    longitudeSpan += 360.0;
                }
                double xFraction = longitudeSpan / 360.0;
                double yFraction = (mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude))
                        / (2 * Math.PI);
                double zoomX = xFraction > 0 ? log2(width / (worldSize * xFraction)) : Double.MAX_VALUE;
                double zoomY = yFraction > 0 ? log2(height / (worldSize * yFraction)) : Double.MAX_VALUE;
                zoom = (float) Math.min(zoomX, zoomY);
            }
            return new CameraPosition(bounds.getCenter(), zoom, 0f, 0f);
        });
    }

    private static double mercatorY(double latitude) {
        double clamped = Math.max(-MAX_MERCATOR_LATITUDE, Math.min(MAX_MERCATOR_LATITUDE, latitude));
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(clamped) / 2));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
