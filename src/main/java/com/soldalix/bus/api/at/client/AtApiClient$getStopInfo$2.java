package com.soldalix.bus.api.at.client;

import com.soldalix.bus.api.at.contract.entity.StopInfo;
import com.soldalix.bus.api.at.contract.response.StopInfoResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import y6.n_2;
import y6.q_2;

/**
 * Expands the stop entries of a StopInfoResponse. It runs after validateResponse in getStopInfo,
 * and each entry later becomes one StopDetails.
 */
final class AtApiClient$getStopInfo$2
extends Lambda<q_2<? extends StopInfo>>
implements Function1<StopInfoResponse, q_2<? extends StopInfo>> {
    public static final AtApiClient$getStopInfo$2 INSTANCE = new AtApiClient$getStopInfo$2();

    AtApiClient$getStopInfo$2() {
        super(1);
    }

    // Expand StopInfoResponse -> Observable<StopInfo>
    @Override
    public final q_2<? extends StopInfo> invoke(
            StopInfoResponse response
    ) {
        Intrinsics.checkNotNullParameter(response, "it");
        return n_2.w((java.lang.Iterable) response.getStopInfo());
    }
}
