package com.soldalix.bus.api.at.contract.entity.realtime;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class StopTimeUpdate {

    @Json(name = "departure")
    private final Departure departure;

    @Json(name = "stop_id")
    private final String stopId;

    @Json(name = "stop_sequence")
    private final int stopSequence;

    public StopTimeUpdate(int stopSequence, String stopId, Departure departure) {
        Intrinsics.checkNotNullParameter(stopId, "stopId");
        this.stopSequence = stopSequence;
        this.stopId = stopId;
        this.departure = departure;
    }

    public final Departure getDeparture() {
        return this.departure;
    }

    public final String getStopId() {
        return this.stopId;
    }

    public final int getStopSequence() {
        return this.stopSequence;
    }
}
