/*
 * Holds one stop time row read from JSON, with route, trip and departure details, as a plain
 * mutable record. Unlike StopInfo it has no constructor, no null checks and no conversion to a
 * domain type, so any field may be null and callers must check before use.
 */
package com.soldalix.bus.api.at.contract.entity;

import com.squareup.moshi.Json;

public final class StopTime {

    @Json(name = "departure_time")
    private String departureTime;

    @Json(name = "route_long_name")
    private String routeLongName;

    @Json(name = "route_short_name")
    private String routeShortName;

    /**
     * Boxed Integer, so a missing sequence stays null rather than becoming zero.
     */
    @Json(name = "stop_sequence")
    private Integer stopSequence;

    @Json(name = "trip_headsign")
    private String tripHeadsign;

    @Json(name = "trip_id")
    private String tripId;

    /**
     * Typed Object, so whatever JSON value arrives (string, number or null) is kept without
     * conversion, and callers must inspect its type.
     */
    @Json(name = "trip_short_name")
    private Object tripShortName;

    public final String getDepartureTime() {
        return this.departureTime;
    }

    public final String getRouteLongName() {
        return this.routeLongName;
    }

    public final String getRouteShortName() {
        return this.routeShortName;
    }

    public final Integer getStopSequence() {
        return this.stopSequence;
    }

    public final String getTripHeadsign() {
        return this.tripHeadsign;
    }

    public final String getTripId() {
        return this.tripId;
    }

    public final Object getTripShortName() {
        return this.tripShortName;
    }

    public final void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public final void setRouteLongName(String routeLongName) {
        this.routeLongName = routeLongName;
    }

    public final void setRouteShortName(String routeShortName) {
        this.routeShortName = routeShortName;
    }

    public final void setStopSequence(Integer stopSequence) {
        this.stopSequence = stopSequence;
    }

    public final void setTripHeadsign(String tripHeadsign) {
        this.tripHeadsign = tripHeadsign;
    }

    public final void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public final void setTripShortName(Object tripShortName) {
        this.tripShortName = tripShortName;
    }
}
