/*
 * Holds the realtime feed header's timestamp as a plain double, with no unit conversion done here.
 */
package com.soldalix.bus.api.at.contract.entity.realtime;

import com.squareup.moshi.Json;

public final class Header {

    @Json(name = "timestamp")
    private final double timestamp;

    public Header(double timestamp) {
        this.timestamp = timestamp;
    }

    public final double getTimestamp() {
        return this.timestamp;
    }
}
