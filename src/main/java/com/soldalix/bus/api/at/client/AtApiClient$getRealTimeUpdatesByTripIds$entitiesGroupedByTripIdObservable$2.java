/*
 * Key selector for the groupBy in getRealTimeUpdatesByTripIds: entities sharing a trip id land in
 * the same group. For example, two entities for trip A and one for trip B form two groups, of two
 * entities and one entity.
 */
package com.soldalix.bus.api.at.client;

import com.soldalix.bus.api.at.contract.entity.realtime.Entity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AtApiClient$getRealTimeUpdatesByTripIds$entitiesGroupedByTripIdObservable$2
extends Lambda<String>
implements Function1<Entity, String> {
    public static final AtApiClient$getRealTimeUpdatesByTripIds$entitiesGroupedByTripIdObservable$2 INSTANCE = new AtApiClient$getRealTimeUpdatesByTripIds$entitiesGroupedByTripIdObservable$2();

    AtApiClient$getRealTimeUpdatesByTripIds$entitiesGroupedByTripIdObservable$2() {
        super(1);
    }

    // Key selector: group by Entity.tripId (String).
    @Override
    public final String invoke(Entity entity) {
        Intrinsics.checkNotNullParameter(entity, "it");
        return entity.getTripId();
    }
}
