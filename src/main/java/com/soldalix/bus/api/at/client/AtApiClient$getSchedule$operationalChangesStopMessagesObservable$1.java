/*
 * Expands the stop messages of the operational-changes response for getSchedule, reading the same
 * cached response as the change-movement branch. Unlike departure messages, these are not filtered
 * by activity later: each one reaches the merged alert list unless a departure alert with the same
 * id came first.
 */
package com.soldalix.bus.api.at.client;

import com.soldalix.bus.api.at.contract.entity.StopMessage;
import com.soldalix.bus.api.at.contract.response.OperationalChangesResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

final class AtApiClient$getSchedule$operationalChangesStopMessagesObservable$1
extends Lambda<ObservableSource<? extends StopMessage>>
implements Function1<OperationalChangesResponse, ObservableSource<? extends StopMessage>> {
    public static final AtApiClient$getSchedule$operationalChangesStopMessagesObservable$1 INSTANCE = new AtApiClient$getSchedule$operationalChangesStopMessagesObservable$1();

    AtApiClient$getSchedule$operationalChangesStopMessagesObservable$1() {
        super(1);
    }

    // Expand an OperationalChangesResponse into an Observable of StopMessage items.
    @Override
    public final ObservableSource<? extends StopMessage> invoke(
            OperationalChangesResponse response
    ) {
        Intrinsics.checkNotNullParameter(response, "it");
        return Observable.fromIterable((java.lang.Iterable) response.getStopMessages());
    }
}
