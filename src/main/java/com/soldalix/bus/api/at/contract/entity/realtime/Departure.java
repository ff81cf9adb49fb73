package com.soldalix.bus.api.at.contract.entity.realtime;

import m6.i_2;

public final class Departure {

    @i_2(name = "delay")
    private final int delay;

    @i_2(name = "time")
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
