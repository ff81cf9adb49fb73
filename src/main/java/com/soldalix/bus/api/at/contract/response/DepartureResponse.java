package com.soldalix.bus.api.at.contract.response;

import com.soldalix.bus.api.at.contract.entity.DepartureSubResponse;

import com.squareup.moshi.Json;

/**
 * Answer of serviceinfo/v1/departures: the movements and stop messages sit under "response".
 */
public final class DepartureResponse extends BaseResponse {

    @Json(name = "response")
    private DepartureSubResponse response;

    public final DepartureSubResponse getResponse() {
        return this.response;
    }
}
