/*
 * Expands the operational-changes response into single movements for getSchedule. Unlike the
 * departures response, the movements sit directly on the response object rather than under a
 * nested response. The response stream is cached, so this branch and the stop-message branch share
 * one request, which must pass the status check first.
 */
package com.soldalix.bus.api.at.client;

import com.soldalix.bus.api.at.contract.entity.OperationalChangeMovement;
import com.soldalix.bus.api.at.contract.response.OperationalChangesResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

final class AtApiClient$getSchedule$operationalChangesMovementsObservable$1
extends Lambda<ObservableSource<? extends OperationalChangeMovement>>
implements Function1<OperationalChangesResponse, ObservableSource<? extends OperationalChangeMovement>> {
    public static final AtApiClient$getSchedule$operationalChangesMovementsObservable$1 INSTANCE = new AtApiClient$getSchedule$operationalChangesMovementsObservable$1();

    AtApiClient$getSchedule$operationalChangesMovementsObservable$1() {
        super(1);
    }

    // Expand an OperationalChangesResponse into an Observable of OperationalChangeMovement items.
    @Override
    public final ObservableSource<? extends OperationalChangeMovement> invoke(
            OperationalChangesResponse response
    ) {
        Intrinsics.checkNotNullParameter(response, "it");
        return Observable.fromIterable((java.lang.Iterable) response.getMovements());
    }
}
