/*
 * Holds one scheduled trip read from JSON, linking a trip to its route and shape, and converts it
 * into app.model.Trip. All fields are final, so an instance is fixed once built.
 */
package com.soldalix.bus.api.at.contract.entity;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class Trip {

    /**
     * Boxed and nullable, so a missing direction stays null and reaches the domain trip as null.
     */
    @Json(name = "direction_id")
    private final Integer directionId;

    @Json(name = "route_id")
    private final String routeId;

    @Json(name = "shape_id")
    private final String shapeId;

    /**
     * Nullable, unlike the three id fields.
     */
    @Json(name = "trip_headsign")
    private final String tripHeadsign;

    @Json(name = "trip_id")
    private final String tripId;

    /**
     * Route, trip and shape ids throw on null, while headsign and direction may be null.
     */
    public Trip(String routeId, String tripId, String shapeId, String tripHeadsign, Integer directionId) {
        Intrinsics.checkNotNullParameter(routeId, "routeId");
        Intrinsics.checkNotNullParameter(tripId, "tripId");
        Intrinsics.checkNotNullParameter(shapeId, "shapeId");
        this.routeId = routeId;
        this.tripId = tripId;
        this.shapeId = shapeId;
        this.tripHeadsign = tripHeadsign;
        this.directionId = directionId;
    }

    public final Integer getDirectionId() {
        return this.directionId;
    }

    public final String getRouteId() {
        return this.routeId;
    }

    public final String getShapeId() {
        return this.shapeId;
    }

    public final String getTripHeadsign() {
        return this.tripHeadsign;
    }

    public final String getTripId() {
        return this.tripId;
    }

    /**
     * app.model.Trip takes tripId before routeId, the reverse of this class's constructor. The
     * nullable headsign and direction are applied by setters afterwards.
     */
    public final app.model.Trip toDomain() {
        app.model.Trip trip = new app.model.Trip(this.tripId, this.routeId, this.shapeId);
        trip.setHeadsign(this.tripHeadsign);
        // Each call builds a new domain trip, so changing it does not affect this object.
        trip.setDirectionId(this.directionId);
        return trip;
    }
}
