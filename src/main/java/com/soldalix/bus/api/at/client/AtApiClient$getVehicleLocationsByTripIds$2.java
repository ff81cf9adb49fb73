/*
 * Expands the vehicle-location response for several trips into single entities for
 * getVehicleLocationsByTripIds, after the status check. All trips arrive in one request whose id
 * parameter joins them with commas, and each entity that passes the following filter becomes one
 * VehiclePosition in the result list.
 */
package com.soldalix.bus.api.at.client;

import com.soldalix.bus.api.at.contract.entity.realtime.Entity;
import com.soldalix.bus.api.at.contract.response.RealTimeResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

final class AtApiClient$getVehicleLocationsByTripIds$2
extends Lambda<ObservableSource<? extends Entity>>
implements Function1<RealTimeResponse, ObservableSource<? extends Entity>> {
    public static final AtApiClient$getVehicleLocationsByTripIds$2 INSTANCE = new AtApiClient$getVehicleLocationsByTripIds$2();

    AtApiClient$getVehicleLocationsByTripIds$2() {
        super(1);
    }

    // Flatten a RealTimeResponse into an Observable of Entities.
    @Override
    public final ObservableSource<? extends Entity> invoke(
            RealTimeResponse response
    ) {
        Intrinsics.checkNotNullParameter(response, "it");
        return Observable.fromIterable((java.lang.Iterable) response.getResponse().getEntities());
    }
}
