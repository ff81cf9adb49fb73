/*
 * Expands the extensions list of the departures response into single stop messages for
 * getSchedule, reading the same cached response as the movement branch. These messages are mapped
 * to alerts and sorted, then filtered so that only active ones join the operational-change
 * messages.
 */
package com.soldalix.bus.api.at.client;

import com.soldalix.bus.api.at.contract.entity.StopMessage;
import com.soldalix.bus.api.at.contract.response.DepartureResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

final class AtApiClient$getSchedule$departureStopMessagesObservable$1
extends Lambda<ObservableSource<? extends StopMessage>>
implements Function1<DepartureResponse, ObservableSource<? extends StopMessage>> {
    public static final AtApiClient$getSchedule$departureStopMessagesObservable$1 INSTANCE = new AtApiClient$getSchedule$departureStopMessagesObservable$1();

    AtApiClient$getSchedule$departureStopMessagesObservable$1() {
        super(1);
    }

    // Expand a DepartureResponse into an Observable of StopMessage items (extensions).
    @Override
    public final ObservableSource<? extends StopMessage> invoke(
            DepartureResponse response
    ) {
        Intrinsics.checkNotNullParameter(response, "it");
        return Observable.fromIterable((java.lang.Iterable) response.getResponse().getExtensions());
    }
}
