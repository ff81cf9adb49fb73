/*
 * Entity-expansion step for getRealTimeUpdatesByTripIds, applied after the status check. The
 * entities of all requested trips arrive in one response and are emitted singly here, so they can
 * be filtered by trip id and grouped. An empty entity list produces no groups and so an empty
 * result list.
 */
package com.soldalix.bus.api.at.client;

import com.soldalix.bus.api.at.contract.entity.realtime.Entity;
import com.soldalix.bus.api.at.contract.response.RealTimeResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

final class AtApiClient$getRealTimeUpdatesByTripIds$entityObservable$2
extends Lambda<ObservableSource<? extends Entity>>
implements Function1<RealTimeResponse, ObservableSource<? extends Entity>> {
    public static final AtApiClient$getRealTimeUpdatesByTripIds$entityObservable$2 INSTANCE = new AtApiClient$getRealTimeUpdatesByTripIds$entityObservable$2();

    AtApiClient$getRealTimeUpdatesByTripIds$entityObservable$2() {
        super(1);
    }

    // Convert RealTimeResponse into an Observable of Entities.
    @Override
    public final ObservableSource<? extends Entity> invoke(
            RealTimeResponse response
    ) {
        Intrinsics.checkNotNullParameter(response, "it");
        return Observable.fromIterable((java.lang.Iterable) response.getResponse().getEntities());
    }
}
