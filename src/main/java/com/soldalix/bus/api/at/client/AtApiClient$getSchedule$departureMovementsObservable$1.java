/*
 * Expands the departures response into single movements for getSchedule. The response stream is
 * cached and subscribed twice, once here and once for stop messages, so both read the same
 * request. Each movement then goes to the mapping step and into a sorted list; an empty movement
 * list yields an empty list.
 */
package com.soldalix.bus.api.at.client;

import com.soldalix.bus.api.at.contract.entity.DepartureMovement;
import com.soldalix.bus.api.at.contract.response.DepartureResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

final class AtApiClient$getSchedule$departureMovementsObservable$1
extends Lambda<ObservableSource<? extends DepartureMovement>>
implements Function1<DepartureResponse, ObservableSource<? extends DepartureMovement>> {
    public static final AtApiClient$getSchedule$departureMovementsObservable$1 INSTANCE = new AtApiClient$getSchedule$departureMovementsObservable$1();

    AtApiClient$getSchedule$departureMovementsObservable$1() {
        super(1);
    }

    // Expand a DepartureResponse into an Observable of DepartureMovement items.
    @Override
    public final ObservableSource<? extends DepartureMovement> invoke(
            DepartureResponse response
    ) {
        Intrinsics.checkNotNullParameter(response, "it");
        return Observable.fromIterable((java.lang.Iterable) response.getResponse().getMovements());
    }
}
