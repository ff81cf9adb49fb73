/*
 * First step of the single-trip real-time chain. After the response passes the status check,
 * getRealTimeUpdatesByTripId flat-maps it through this shared stateless instance, so its entities
 * are emitted one by one. The cached entity stream then feeds both the trip-update branch and the
 * vehicle-update branch.
 */
package com.soldalix.bus.api.at.client;

import com.soldalix.bus.api.at.contract.entity.realtime.Entity;
import com.soldalix.bus.api.at.contract.response.RealTimeResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

final class AtApiClient$getRealTimeUpdatesByTripId$entityObservable$2
extends Lambda<ObservableSource<? extends Entity>>
implements Function1<RealTimeResponse, ObservableSource<? extends Entity>> {
    public static final AtApiClient$getRealTimeUpdatesByTripId$entityObservable$2 INSTANCE = new AtApiClient$getRealTimeUpdatesByTripId$entityObservable$2();

    AtApiClient$getRealTimeUpdatesByTripId$entityObservable$2() {
        super(1);
    }

    // Produce an Observable of Entity objects from a RealTimeResponse.
    @Override
    public final ObservableSource<? extends Entity> invoke(RealTimeResponse response) {
        Intrinsics.checkNotNullParameter(response, "it");
        // An empty entity list yields a stream that completes at once, which leaves both branches
        // empty.
        return Observable.fromIterable((java.lang.Iterable) response.getResponse().getEntities());
    }
}
