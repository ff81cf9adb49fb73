/*
 * Map step after the vehicle-update filter in getRealTimeUpdatesByTripId. The filter guarantees a
 * non-null result here, and the first such value is zipped with the first trip update, so later
 * vehicle updates in the response are ignored.
 */
package com.soldalix.bus.api.at.client;

import com.soldalix.bus.api.at.contract.entity.realtime.Entity;
import com.soldalix.bus.api.at.contract.entity.realtime.VehicleUpdate;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AtApiClient$getRealTimeUpdatesByTripId$vehicleUpdateObservable$2
extends Lambda<VehicleUpdate>
implements Function1<Entity, VehicleUpdate> {
    public static final AtApiClient$getRealTimeUpdatesByTripId$vehicleUpdateObservable$2 INSTANCE = new AtApiClient$getRealTimeUpdatesByTripId$vehicleUpdateObservable$2();

    AtApiClient$getRealTimeUpdatesByTripId$vehicleUpdateObservable$2() {
        super(1);
    }

    // Extract the VehicleUpdate from an Entity.
    @Override
    public final VehicleUpdate invoke(Entity entity) {
        Intrinsics.checkNotNullParameter(entity, "it");
        return entity.getVehicleUpdate();
    }
}
