/*
 * Filter predicate for getVehicleLocationsByTripId that passes an entity only when it has a
 * vehicle update and that update has a trip. It guards the mapping step, which asserts a non-null
 * vehicle update; an entity whose vehicle update has no trip is dropped as well.
 */
package com.soldalix.bus.api.at.client;

import com.soldalix.bus.api.at.contract.entity.realtime.Entity;
import com.soldalix.bus.api.at.contract.entity.realtime.VehicleUpdate;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AtApiClient$getVehicleLocationsByTripId$3
extends Lambda<Boolean>
implements Function1<Entity, Boolean> {
    public static final AtApiClient$getVehicleLocationsByTripId$3 INSTANCE = new AtApiClient$getVehicleLocationsByTripId$3();

    AtApiClient$getVehicleLocationsByTripId$3() {
        super(1);
    }

    // Predicate: keep only Entities that have a VehicleUpdate with a non-null Trip.
    @Override
    public final Boolean invoke(Entity entity) {
        Intrinsics.checkNotNullParameter(entity, "it");
        VehicleUpdate vehicleUpdate = entity.getVehicleUpdate();
        return (vehicleUpdate != null ? vehicleUpdate.getTrip() : null) != null;
    }
}
