package com.soldalix.bus.api.at.contract.entity.realtime;

import realtime.RealtimeTripUpdate;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.Instant;

public final class TripUpdate {

    @Json(name = "stop_time_update")
    private StopTimeUpdate stopTimeUpdate;

    @Json(name = "timestamp")
    private double timestamp;

    @Json(name = "trip")
    private Trip trip;

    public TripUpdate(Trip trip, StopTimeUpdate stopTimeUpdate, double timestamp) {
        Intrinsics.checkNotNullParameter(trip, "trip");
        Intrinsics.checkNotNullParameter(stopTimeUpdate, "stopTimeUpdate");
        this.trip = trip;
        this.stopTimeUpdate = stopTimeUpdate;
        this.timestamp = timestamp;
    }

    public final StopTimeUpdate getStopTimeUpdate() {
        return this.stopTimeUpdate;
    }

    public final double getTimestamp() {
        return this.timestamp;
    }

    public final Trip getTrip() {
        return this.trip;
    }

    public final void setStopTimeUpdate(StopTimeUpdate stopTimeUpdate) {
        Intrinsics.checkNotNullParameter(stopTimeUpdate, "<set-?>");
        this.stopTimeUpdate = stopTimeUpdate;
    }

    public final void setTimestamp(double timestamp) {
        this.timestamp = timestamp;
    }

    public final void setTrip(Trip trip) {
        Intrinsics.checkNotNullParameter(trip, "<set-?>");
        this.trip = trip;
    }

    // The feed's timestamp is in seconds
    public final RealtimeTripUpdate toDomain() {
        // A missing departure gives a null delay, not zero.
        Departure departure = this.stopTimeUpdate.getDeparture();
        // Milliseconds come from multiplying by 1000 and casting to long, which truncates:
        // 1500000000.5 becomes 1500000000500 ms and 1.2345 becomes 1234 ms.
        return new RealtimeTripUpdate(this.trip.getTripId(), this.trip.getRouteId(), this.stopTimeUpdate.getStopSequence(), this.stopTimeUpdate.getStopId(), departure != null ? Integer.valueOf(departure.getDelay()) : null, new Instant((long) (this.timestamp * 1000)));
    }
}
