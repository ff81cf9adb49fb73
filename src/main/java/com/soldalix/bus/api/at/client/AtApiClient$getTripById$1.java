/*
 * Maps a trip response to the domain Trip for getTripById by following its data and attributes
 * path. Unlike the other chains, getTripById applies no status check before this step.
 */
package com.soldalix.bus.api.at.client;

import com.soldalix.bus.api.at.contract.response.TripResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model.Trip;

final class AtApiClient$getTripById$1
extends Lambda<Trip>
implements Function1<TripResponse, Trip> {
    public static final AtApiClient$getTripById$1 INSTANCE = new AtApiClient$getTripById$1();

    AtApiClient$getTripById$1() {
        super(1);
    }

    // Map the API TripResponse -> domain Trip.
    // Chain: response.data.attributes.toDomain()
    @Override
    public final Trip invoke(TripResponse response) {
        Intrinsics.checkNotNullParameter(response, "it");
        return response.getData().getAttributes().toDomain();
    }
}
