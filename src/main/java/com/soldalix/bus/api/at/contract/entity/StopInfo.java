/*
 * Holds one scheduled departure at a stop as read from JSON and converts it to a StopDeparture,
 * turning the departure time text into a Joda LocalTime. The shared formatter is static and Joda
 * formatters are immutable, so every instance parses with the same pattern. Trip id, departure
 * time, route short name and headsign must be non-null through the constructor and setters, while
 * stopSequence may be null.
 */
package com.soldalix.bus.api.at.contract.entity;

import schedule.StopDeparture;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.LocalTime;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.chrono.LenientChronology;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public final class StopInfo {

    public static final Companion Companion = new Companion(null);
    // Lenient so that GTFS times past midnight (e.g. 25:10:00) still parse
    private static final DateTimeFormatter departureTimeFormat = DateTimeFormat.forPattern("HH:mm:ss").withChronology(LenientChronology.getInstance(ISOChronology.getInstance()));

    @Json(name = "departure_time")
    private String departureTime;

    @Json(name = "route_short_name")
    private String routeShortName;

    /**
     * Nullable, and passed to StopDeparture unchanged, null included.
     */
    @Json(name = "stop_sequence")
    private Integer stopSequence;

    @Json(name = "trip_headsign")
    private String tripHeadsign;

    @Json(name = "trip_id")
    private String tripId;

    public static final class Companion {
        private Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    /**
     * Argument order differs from field order: tripId, departureTime, routeShortName,
     * tripHeadsign, stopSequence, which is also the order StopDeparture takes them.
     */
    public StopInfo(String tripId, String departureTime, String routeShortName, String tripHeadsign, Integer stopSequence) {
        Intrinsics.checkNotNullParameter(tripId, "tripId");
        Intrinsics.checkNotNullParameter(departureTime, "departureTime");
        Intrinsics.checkNotNullParameter(routeShortName, "routeShortName");
        Intrinsics.checkNotNullParameter(tripHeadsign, "tripHeadsign");
        this.tripId = tripId;
        this.departureTime = departureTime;
        this.routeShortName = routeShortName;
        this.tripHeadsign = tripHeadsign;
        this.stopSequence = stopSequence;
    }

    public final String getDepartureTime() {
        return this.departureTime;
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

    public final void setDepartureTime(String departureTime) {
        Intrinsics.checkNotNullParameter(departureTime, "<set-?>");
        this.departureTime = departureTime;
    }

    public final void setRouteShortName(String routeShortName) {
        Intrinsics.checkNotNullParameter(routeShortName, "<set-?>");
        this.routeShortName = routeShortName;
    }

    public final void setStopSequence(Integer stopSequence) {
        this.stopSequence = stopSequence;
    }

    public final void setTripHeadsign(String tripHeadsign) {
        Intrinsics.checkNotNullParameter(tripHeadsign, "<set-?>");
        this.tripHeadsign = tripHeadsign;
    }

    public final void setTripId(String tripId) {
        Intrinsics.checkNotNullParameter(tripId, "<set-?>");
        this.tripId = tripId;
    }

    public final StopDeparture toDomain() {
        String tripId = this.tripId;
        LocalTime time = departureTimeFormat.parseLocalTime(this.departureTime);
        Intrinsics.checkNotNullExpressionValue(time, "departureTimeFormat.parseLocalTime(departureTime)");
        // Each call parses again, and the result is not cached on this object.
        return new StopDeparture(tripId, time, this.routeShortName, this.tripHeadsign, this.stopSequence);
    }
}
