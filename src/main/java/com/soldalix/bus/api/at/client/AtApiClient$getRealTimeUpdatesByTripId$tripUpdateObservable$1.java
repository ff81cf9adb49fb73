/*
 * Filter predicate for the single-trip chain that passes only entities carrying a trip update, so
 * the map step after it never sees a null; firstElement then keeps just the first passing entity.
 */
package com.soldalix.bus.api.at.client;

import com.soldalix.bus.api.at.contract.entity.realtime.Entity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AtApiClient$getRealTimeUpdatesByTripId$tripUpdateObservable$1
extends Lambda<Boolean>
implements Function1<Entity, Boolean> {
    public static final AtApiClient$getRealTimeUpdatesByTripId$tripUpdateObservable$1 INSTANCE = new AtApiClient$getRealTimeUpdatesByTripId$tripUpdateObservable$1();

    AtApiClient$getRealTimeUpdatesByTripId$tripUpdateObservable$1() {
        super(1);
    }

    // Predicate: Does this Entity have a tripUpdate?
    @Override
    public final Boolean invoke(Entity entity) {
        Intrinsics.checkNotNullParameter(entity, "it");
        return entity.getTripUpdate() != null;
    }
}
