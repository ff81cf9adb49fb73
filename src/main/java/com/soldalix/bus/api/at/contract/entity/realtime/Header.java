package com.soldalix.bus.api.at.contract.entity.realtime;

import m6.i_2;

/**
 * Feed header. Nothing here converts the timestamp to an Instant.
 */
public final class Header {

    @i_2(name = "timestamp")
    private final double timestamp;

    public Header(double timestamp) {
        this.timestamp = timestamp;
    }

    public final double getTimestamp() {
        return this.timestamp;
    }
}
