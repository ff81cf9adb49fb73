package com.soldalix.bus.api.at.contract.response;

import com.soldalix.bus.api.at.contract.entity.Trip;

import com.squareup.moshi.Json;

/**
 * Answer of gtfs/v3/trips/{tripId}, JSON:API style: {"data": {"attributes": {...trip...}}}. It
 * carries no status.
 */
public final class TripResponse {

    @Json(name = "data")
    private Data data;

    public final Data getData() {
        return this.data;
    }

    public static final class Data {

        @Json(name = "attributes")
        private Trip attributes;

        public final Trip getAttributes() {
            return this.attributes;
        }
    }
}
