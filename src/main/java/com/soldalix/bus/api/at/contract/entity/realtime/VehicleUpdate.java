/*
 * Holds one realtime vehicle report (its optional trip, required position and timestamp) and
 * converts it into a VehiclePosition.
 */
package com.soldalix.bus.api.at.contract.entity.realtime;

import realtime.VehiclePosition;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.Instant;

public final class VehicleUpdate {

    @Json(name = "position")
    private final Position position;

    @Json(name = "timestamp")
    private final double timestamp;

    /**
     * Nullable, unlike the trip in TripUpdate, so readers such as Entity.getTripId check it before
     * use.
     */
    @Json(name = "trip")
    private final Trip trip;

    public VehicleUpdate(Trip trip, Position position, double timestamp) {
        Intrinsics.checkNotNullParameter(position, "position");
        this.trip = trip;
        this.position = position;
        this.timestamp = timestamp;
    }

    public final Position getPosition() {
        return this.position;
    }

    public final double getTimestamp() {
        return this.timestamp;
    }

    public final Trip getTrip() {
        return this.trip;
    }

    // Missing trip data becomes empty strings; the timestamp is in seconds
    public final VehiclePosition toDomain() {
        String tripId;
        String routeId;
        Trip trip = this.trip;
        // Trip id and route id are resolved separately, so a trip with an id but a null route id
        // yields that id and an empty route id.
        String resolvedTripId = (trip == null || (tripId = trip.getTripId()) == null) ? "" : tripId;
        Trip routeTrip = this.trip;
        // Milliseconds come from the seconds value times 1000, truncated to long, as in
        // TripUpdate.
        return new VehiclePosition(resolvedTripId, (routeTrip == null || (routeId = routeTrip.getRouteId()) == null) ? "" : routeId, this.position.getLatitude(), this.position.getLongitude(), this.position.getBearing(), new Instant((long) (this.timestamp * 1000)));
    }
}
