/*
 * Value selector for the same groupBy that returns the entity unchanged. Each group therefore
 * holds the full entities, with both their trip and vehicle parts, which the folding step later
 * reads.
 */
package com.soldalix.bus.api.at.client;

import com.soldalix.bus.api.at.contract.entity.realtime.Entity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AtApiClient$getRealTimeUpdatesByTripIds$entitiesGroupedByTripIdObservable$3
extends Lambda<Entity>
implements Function1<Entity, Entity> {
    public static final AtApiClient$getRealTimeUpdatesByTripIds$entitiesGroupedByTripIdObservable$3 INSTANCE = new AtApiClient$getRealTimeUpdatesByTripIds$entitiesGroupedByTripIdObservable$3();

    AtApiClient$getRealTimeUpdatesByTripIds$entitiesGroupedByTripIdObservable$3() {
        super(1);
    }

    // Value selector: use the whole Entity as the grouped item.
    @Override
    public final Entity invoke(Entity entity) {
        Intrinsics.checkNotNullParameter(entity, "it");
        return entity;
    }
}
