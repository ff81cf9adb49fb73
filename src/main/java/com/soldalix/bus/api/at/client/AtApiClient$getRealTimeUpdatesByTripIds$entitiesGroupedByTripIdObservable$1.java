/*
 * Filter predicate that runs before the groupBy in getRealTimeUpdatesByTripIds and drops entities
 * without a trip id, so every group has a real trip id as its key. Entities dropped here appear in
 * no RealTimeUpdate.
 */
package com.soldalix.bus.api.at.client;

import com.soldalix.bus.api.at.contract.entity.realtime.Entity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AtApiClient$getRealTimeUpdatesByTripIds$entitiesGroupedByTripIdObservable$1
extends Lambda<Boolean>
implements Function1<Entity, Boolean> {
    public static final AtApiClient$getRealTimeUpdatesByTripIds$entitiesGroupedByTripIdObservable$1 INSTANCE = new AtApiClient$getRealTimeUpdatesByTripIds$entitiesGroupedByTripIdObservable$1();

    AtApiClient$getRealTimeUpdatesByTripIds$entitiesGroupedByTripIdObservable$1() {
        super(1);
    }

    // Predicate: keep only Entities that have a non-null tripId.
    @Override
    public final Boolean invoke(Entity entity) {
        Intrinsics.checkNotNullParameter(entity, "it");
        return entity.getTripId() != null;
    }
}
