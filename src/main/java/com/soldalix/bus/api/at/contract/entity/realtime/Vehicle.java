package com.soldalix.bus.api.at.contract.entity.realtime;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Vehicle {

    @Json(name = "id")
    private final String id;

    /**
     * Sets bit 0 of the mask, so this is the same as Vehicle(null).
     */
    public Vehicle() {
        this(null, 1, null);
    }

    public Vehicle(String id) {
        this.id = id;
    }

    public final String getId() {
        return this.id;
    }

    // Bit 0 of the mask set means the id defaults to null
    public Vehicle(String id, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : id);
    }
}
