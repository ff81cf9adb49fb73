/*
 * Map step that follows the trip-update filter in getRealTimeUpdatesByTripId. Because the filter
 * has already dropped entities without a trip update, the value returned here is non-null, and
 * only the first one is zipped with the vehicle update.
 */
package com.soldalix.bus.api.at.client;

import com.soldalix.bus.api.at.contract.entity.realtime.Entity;
import com.soldalix.bus.api.at.contract.entity.realtime.TripUpdate;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AtApiClient$getRealTimeUpdatesByTripId$tripUpdateObservable$2
extends Lambda<TripUpdate>
implements Function1<Entity, TripUpdate> {
    public static final AtApiClient$getRealTimeUpdatesByTripId$tripUpdateObservable$2 INSTANCE = new AtApiClient$getRealTimeUpdatesByTripId$tripUpdateObservable$2();

    AtApiClient$getRealTimeUpdatesByTripId$tripUpdateObservable$2() {
        super(1);
    }

    // Extract the TripUpdate from an Entity.
    @Override
    public final TripUpdate invoke(Entity entity) {
        Intrinsics.checkNotNullParameter(entity, "it");
        return entity.getTripUpdate();
    }
}
