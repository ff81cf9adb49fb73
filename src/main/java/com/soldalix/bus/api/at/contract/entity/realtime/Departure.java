package com.soldalix.bus.api.at.contract.entity.realtime;

import com.squareup.moshi.Json;

public final class Departure {

    @Json(name = "delay")
    private final int delay;

    @Json(name = "time")
    private final double time;

    public Departure(int delay, double time) {
        this.delay = delay;
        this.time = time;
    }

    public final int getDelay() {
        return this.delay;
    }

    public final double getTime() {
        return this.time;
    }
}
