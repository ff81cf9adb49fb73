/*
 * Mapping step for getVehicleLocationsByTripId that converts the vehicle update of an entity to a
 * VehiclePosition.
 */
package com.soldalix.bus.api.at.client;

import com.soldalix.bus.api.at.contract.entity.realtime.Entity;
import com.soldalix.bus.api.at.contract.entity.realtime.VehicleUpdate;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import realtime.VehiclePosition;

final class AtApiClient$getVehicleLocationsByTripId$4
extends Lambda<VehiclePosition>
implements Function1<Entity, VehiclePosition> {
    public static final AtApiClient$getVehicleLocationsByTripId$4 INSTANCE = new AtApiClient$getVehicleLocationsByTripId$4();

    AtApiClient$getVehicleLocationsByTripId$4() {
        super(1);
    }

    // Map each Entity -> VehiclePosition (domain).
    @Override
    public final VehiclePosition invoke(Entity entity) {
        Intrinsics.checkNotNullParameter(entity, "it");
        VehicleUpdate vehicleUpdate = entity.getVehicleUpdate();
        // The assertion holds because the preceding filter only passes entities with a vehicle
        // update; used without that filter, this step would throw for an entity lacking one.
        Intrinsics.checkNotNull(vehicleUpdate);
        return vehicleUpdate.toDomain();
    }
}
