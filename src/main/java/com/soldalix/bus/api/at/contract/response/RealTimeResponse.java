package com.soldalix.bus.api.at.contract.response;

import com.soldalix.bus.api.at.contract.entity.realtime.RealTimeSubResponse;

import com.squareup.moshi.Json;

/**
 * Answer of the realtime/legacy endpoints: the feed entities sit under "response".
 */
public final class RealTimeResponse extends BaseResponse {

    @Json(name = "response")
    private RealTimeSubResponse response;

    public final RealTimeSubResponse getResponse() {
        return this.response;
    }
}
