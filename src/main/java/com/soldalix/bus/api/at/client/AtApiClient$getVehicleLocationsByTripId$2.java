/*
 * Expands the real-time vehicle-location response into single entities for
 * getVehicleLocationsByTripId, after the status check. The entities then pass through the trip
 * filter and the mapping step, and only the first one that survives is kept, so an empty list here
 * makes the Single fail.
 */
package com.soldalix.bus.api.at.client;

import com.soldalix.bus.api.at.contract.entity.realtime.Entity;
import com.soldalix.bus.api.at.contract.response.RealTimeResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

final class AtApiClient$getVehicleLocationsByTripId$2
extends Lambda<ObservableSource<? extends Entity>>
implements Function1<RealTimeResponse, ObservableSource<? extends Entity>> {
    public static final AtApiClient$getVehicleLocationsByTripId$2 INSTANCE = new AtApiClient$getVehicleLocationsByTripId$2();

    AtApiClient$getVehicleLocationsByTripId$2() {
        super(1);
    }

    // Expand a RealTimeResponse into an Observable of Entity items.
    @Override
    public final ObservableSource<? extends Entity> invoke(
            RealTimeResponse response
    ) {
        Intrinsics.checkNotNullParameter(response, "it");
        return Observable.fromIterable((java.lang.Iterable) response.getResponse().getEntities());
    }
}
