package com.soldalix.bus.api.at.client;

import com.soldalix.bus.api.at.contract.entity.realtime.Entity;
import com.soldalix.bus.api.at.contract.response.RealTimeResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import y6.n_2;
import y6.q_2;

/**
 * Expander for the single-trip vehicle lookup. Every entity is passed on, and the filter after it
 * drops those without a vehicle trip.
 */
final class AtApiClient$getVehicleLocationsByTripId$2
extends Lambda<q_2<? extends Entity>>
implements Function1<RealTimeResponse, q_2<? extends Entity>> {
    public static final AtApiClient$getVehicleLocationsByTripId$2 INSTANCE = new AtApiClient$getVehicleLocationsByTripId$2();

    AtApiClient$getVehicleLocationsByTripId$2() {
        super(1);
    }

    // Expand a RealTimeResponse into an Observable of Entity items.
    @Override
    public final q_2<? extends Entity> invoke(
            RealTimeResponse response
    ) {
        Intrinsics.checkNotNullParameter(response, "it");
        return n_2.w((java.lang.Iterable) response.getResponse().getEntities());
    }
}
