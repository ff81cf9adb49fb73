/*
 * Filter predicate for the vehicle branch of getRealTimeUpdatesByTripId that passes only entities
 * whose vehicle update is set. It reads the same cached entity stream as the trip branch, so both
 * branches see one response.
 */
package com.soldalix.bus.api.at.client;

import com.soldalix.bus.api.at.contract.entity.realtime.Entity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AtApiClient$getRealTimeUpdatesByTripId$vehicleUpdateObservable$1
extends Lambda<Boolean>
implements Function1<Entity, Boolean> {
    public static final AtApiClient$getRealTimeUpdatesByTripId$vehicleUpdateObservable$1 INSTANCE = new AtApiClient$getRealTimeUpdatesByTripId$vehicleUpdateObservable$1();

    AtApiClient$getRealTimeUpdatesByTripId$vehicleUpdateObservable$1() {
        super(1);
    }

    // Predicate: Does this Entity have a vehicleUpdate?
    @Override
    public final Boolean invoke(Entity entity) {
        Intrinsics.checkNotNullParameter(entity, "it");
        return entity.getVehicleUpdate() != null;
    }
}
