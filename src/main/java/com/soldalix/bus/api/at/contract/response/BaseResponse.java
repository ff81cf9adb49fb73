package com.soldalix.bus.api.at.contract.response;

import com.squareup.moshi.Json;

/**
 * Envelope fields every AT API answer carries. AtApiClient accepts an answer only when the status
 * is "OK" (any case).
 */
public class BaseResponse {

    @Json(name = "status")
    private String status;

    public final String getStatus() {
        return this.status;
    }
}
