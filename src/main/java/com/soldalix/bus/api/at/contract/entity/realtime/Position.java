package com.soldalix.bus.api.at.contract.entity.realtime;

import com.squareup.moshi.Json;

public final class Position {

    /**
     * Boxed Integer, so a missing bearing stays null instead of becoming zero.
     */
    @Json(name = "bearing")
    private final Integer bearing;

    @Json(name = "latitude")
    private final double latitude;

    @Json(name = "longitude")
    private final double longitude;

    public Position(double latitude, double longitude, Integer bearing) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.bearing = bearing;
    }

    public final Integer getBearing() {
        return this.bearing;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }
}
