/*
 * Top-level realtime response, holding the list of feed entities under the JSON key entity; the
 * list must be non-null but may be empty.
 */
package com.soldalix.bus.api.at.contract.entity.realtime;

import java.util.List;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class RealTimeSubResponse {

    @Json(name = "entity")
    private final List<Entity> entities;

    public RealTimeSubResponse(List<Entity> entities) {
        Intrinsics.checkNotNullParameter(entities, "entities");
        this.entities = entities;
    }

    public final List<Entity> getEntities() {
        return this.entities;
    }
}
