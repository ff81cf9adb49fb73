package com.soldalix.bus.api.at.client;

import com.soldalix.bus.api.at.contract.entity.StopInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import schedule.StopDeparture;

/**
 * Maps one stop entry to StopDeparture. getStopInfo collects all of them into one list.
 */
final class AtApiClient$getStopInfo$3
extends Lambda<StopDeparture>
implements Function1<StopInfo, StopDeparture> {
    public static final AtApiClient$getStopInfo$3 INSTANCE = new AtApiClient$getStopInfo$3();

    AtApiClient$getStopInfo$3() {
        super(1);
    }

    // Map each StopInfo -> StopDeparture (domain)
    @Override
    public final StopDeparture invoke(StopInfo info) {
        Intrinsics.checkNotNullParameter(info, "it");
        return info.toDomain();
    }
}
