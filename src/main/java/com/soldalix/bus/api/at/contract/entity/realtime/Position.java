package com.soldalix.bus.api.at.contract.entity.realtime;

import m6.i_2;

public final class Position {

    @i_2(name = "bearing")
    private final Integer bearing;

    @i_2(name = "latitude")
    private final double latitude;

    @i_2(name = "longitude")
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
