package com.soldalix.bus.api.at.client;

import com.soldalix.bus.api.at.contract.entity.StopInfo;
import com.soldalix.bus.api.at.contract.response.StopInfoResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * Expands the stop entries of a StopInfoResponse. It runs after validateResponse in getStopInfo,
 * and each entry later becomes one StopDeparture.
 */
final class AtApiClient$getStopInfo$2
extends Lambda<ObservableSource<? extends StopInfo>>
implements Function1<StopInfoResponse, ObservableSource<? extends StopInfo>> {
    public static final AtApiClient$getStopInfo$2 INSTANCE = new AtApiClient$getStopInfo$2();

    AtApiClient$getStopInfo$2() {
        super(1);
    }

    // Expand StopInfoResponse -> Observable<StopInfo>
    @Override
    public final ObservableSource<? extends StopInfo> invoke(
            StopInfoResponse response
    ) {
        Intrinsics.checkNotNullParameter(response, "it");
        return Observable.fromIterable((java.lang.Iterable) response.getStopInfo());
    }
}
