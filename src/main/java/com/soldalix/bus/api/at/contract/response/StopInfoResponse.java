package com.soldalix.bus.api.at.contract.response;

import com.soldalix.bus.api.at.contract.entity.StopInfo;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * Answer of gtfs/legacy/stops/stopinfo: one entry per scheduled departure, under "response".
 */
public final class StopInfoResponse extends BaseResponse {

    @Json(name = "response")
    private List<StopInfo> stopInfo;

    public final List<StopInfo> getStopInfo() {
        return this.stopInfo;
    }
}
