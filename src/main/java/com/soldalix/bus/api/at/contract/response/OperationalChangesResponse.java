/*
 * Moshi fills this class from the operationalChanges JSON answer. The status comes from
 * BaseResponse, and the two lists are matched to their JSON keys through @Json names.
 */
package com.soldalix.bus.api.at.contract.response;

import com.soldalix.bus.api.at.contract.entity.OperationalChangeMovement;
import com.soldalix.bus.api.at.contract.entity.StopMessage;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * Answer of serviceinfo/v1/operationalChanges. Unlike the departures answer, its lists sit directly
 * on the envelope.
 */
public final class OperationalChangesResponse extends BaseResponse {

    /**
     * No initial value is assigned, so if a key is missing from the JSON the matching list and its
     * getter stay null.
     */
    @Json(name = "movements")
    private List<OperationalChangeMovement> movements;

    @Json(name = "stopMessages")
    private List<StopMessage> stopMessages;

    public final List<OperationalChangeMovement> getMovements() {
        return this.movements;
    }

    public final List<StopMessage> getStopMessages() {
        return this.stopMessages;
    }
}
