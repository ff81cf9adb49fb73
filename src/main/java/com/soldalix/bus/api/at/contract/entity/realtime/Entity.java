/*
 * Represents one realtime feed entity that may carry a trip update, a vehicle update, both or
 * neither, with only its id required. getTripId resolves a single trip id from whichever update is
 * present.
 */
package com.soldalix.bus.api.at.contract.entity.realtime;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class Entity {

    @Json(name = "id")
    private final String id;

    @Json(name = "trip_update")
    private final TripUpdate tripUpdate;

    @Json(name = "vehicle")
    private final VehicleUpdate vehicleUpdate;

    public Entity(String id, TripUpdate tripUpdate, VehicleUpdate vehicleUpdate) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.tripUpdate = tripUpdate;
        this.vehicleUpdate = vehicleUpdate;
    }

    public final String getId() {
        return this.id;
    }

    // Prefers the trip update's trip id, falling back to the vehicle's
    public final String getTripId() {
        String tripId;
        TripUpdate tripUpdate = this.tripUpdate;
        if (tripUpdate != null) {
            Trip trip = tripUpdate.getTrip();
            // A trip update whose trip or trip id is null does not end the search; control falls
            // through to the vehicle update.
            if (trip != null && (tripId = trip.getTripId()) != null) {
                return tripId;
            }
        }
        VehicleUpdate vehicleUpdate = this.vehicleUpdate;
        if (vehicleUpdate != null) {
            Trip vehicleTrip = vehicleUpdate.getTrip();
            if (vehicleTrip != null) {
                return vehicleTrip.getTripId();
            }
        }
        // Reached when neither update has a trip, so callers must handle null.
        return null;
    }

    public final TripUpdate getTripUpdate() {
        return this.tripUpdate;
    }

    public final VehicleUpdate getVehicleUpdate() {
        return this.vehicleUpdate;
    }
}
