/*
 * Holds the trip and route ids that realtime trip and vehicle updates refer to. Both ids throw on
 * null through the constructor and setters, and Entity, TripUpdate and VehicleUpdate read them.
 */
package com.soldalix.bus.api.at.contract.entity.realtime;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class Trip {

    @Json(name = "route_id")
    private String routeId;

    @Json(name = "trip_id")
    private String tripId;

    /**
     * Takes tripId first, then routeId, the reverse of the field declaration order.
     */
    public Trip(String tripId, String routeId) {
        Intrinsics.checkNotNullParameter(tripId, "tripId");
        Intrinsics.checkNotNullParameter(routeId, "routeId");
        this.tripId = tripId;
        this.routeId = routeId;
    }

    public final String getRouteId() {
        return this.routeId;
    }

    public final String getTripId() {
        return this.tripId;
    }

    public final void setRouteId(String routeId) {
        Intrinsics.checkNotNullParameter(routeId, "<set-?>");
        this.routeId = routeId;
    }

    public final void setTripId(String tripId) {
        Intrinsics.checkNotNullParameter(tripId, "<set-?>");
        this.tripId = tripId;
    }
}
