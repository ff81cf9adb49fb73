// Stand-in for Google Maps' LatLngBounds (Play services cannot run here): a latitude/longitude rectangle, which may cross the 180th meridian.
package com.google.android.gms.maps.model;

/**
 * The rectangle from southwest to northeast. When southwest.longitude is greater than
 * northeast.longitude the rectangle crosses the 180th meridian.
 */
public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public boolean contains(LatLng point) {
        return southwest.latitude <= point.latitude && point.latitude <= northeast.latitude
                && containsLongitude(southwest.longitude, northeast.longitude, point.longitude);
    }

    /**
     * The middle latitude and the middle of the longitude span (across the 180th meridian if the
     * bounds cross it).
     */
    public LatLng getCenter() {
        double latitude = (southwest.latitude + northeast.latitude) / 2.0;
        double west = southwest.longitude;
        double east = northeast.longitude;
        double longitude = west <= east ? (west + east) / 2.0 : (west + east + 360.0) / 2.0;
        return new LatLng(latitude, longitude);
    }

    @Override
    public String toString() {
        return "LatLngBounds{southwest=" + southwest + ", northeast=" + northeast + "}";
    }

    private static boolean containsLongitude(double west, double east, double longitude) {
        if (west <= east) {
            return west <= longitude && longitude <= east;
        }
        return west <= longitude || longitude <= east;
    }

    /**
     * Grows the smallest rectangle around the included points. A point outside the longitude span
     * extends whichever side needs the shorter way round.
     */
    public static final class Builder {
        private double south = Double.POSITIVE_INFINITY;
        private double north = Double.NEGATIVE_INFINITY;
        private double west = Double.NaN;
        private double east = Double.NaN;

        public Builder include(LatLng point) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            double longitude = point.longitude;
            if (Double.isNaN(west)) {
                west = longitude;
                east = longitude;
            } else if (!containsLongitude(west, east, longitude)) {
                double westward = ((west - longitude) % 360.0 + 360.0) % 360.0;
                double eastward = ((longitude - east) % 360.0 + 360.0) % 360.0;
                if (westward < eastward) {
                    west = longitude;
                } else {
                    east = longitude;
                }
            }
            return this;
        }

        public LatLngBounds build() {
            if (Double.isNaN(west)) {
                throw new IllegalStateException("no included points");
            }
            return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }
    }
}
