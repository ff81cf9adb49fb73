/*
 * Folds all entities of one trip into a single RealTimeUpdate for getRealTimeUpdatesByTripIds,
 * scanning them in arrival order.
 */
package com.soldalix.bus.api.at.client;

import com.soldalix.bus.api.at.contract.entity.realtime.Entity;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import realtime.RealTimeUpdate;
import realtime.RealtimeTripUpdate;
import realtime.VehiclePosition;

final class AtApiClient$getRealTimeUpdatesByTripIds$2
extends Lambda<RealTimeUpdate>
implements Function1<List<Entity>, RealTimeUpdate> {
    public static final AtApiClient$getRealTimeUpdatesByTripIds$2 INSTANCE = new AtApiClient$getRealTimeUpdatesByTripIds$2();

    AtApiClient$getRealTimeUpdatesByTripIds$2() {
        super(1);
    }

    // Convert a list of entities (grouped by tripId) into a single RealTimeUpdate.
    @Override
    public final RealTimeUpdate invoke(List<Entity> entities) {
        Intrinsics.checkNotNullParameter(entities, "tripEntities");
        // Both parts start null and stay null when no entity in the group carries them, so a trip
        // with only a vehicle update gives a RealTimeUpdate with a null trip part.
        RealtimeTripUpdate tripUpdateInfo = null;
        VehiclePosition vehiclePosition = null;

        Iterator<Entity> it = entities.iterator();
        while (it.hasNext()) {
            Entity entity = it.next();
            // A later entity overwrites an earlier one: with trip updates in entities 1 and 3, the
            // result holds the one from entity 3.
            if (entity.getTripUpdate() != null) {
                tripUpdateInfo = entity.getTripUpdate().toDomain();
            }
            if (entity.getVehicleUpdate() != null) {
                vehiclePosition = entity.getVehicleUpdate().toDomain();
            }
        }

        return new RealTimeUpdate(tripUpdateInfo, vehiclePosition);
    }
}
