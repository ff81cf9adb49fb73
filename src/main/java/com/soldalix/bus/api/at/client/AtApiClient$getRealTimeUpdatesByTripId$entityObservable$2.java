package com.soldalix.bus.api.at.client;

import com.soldalix.bus.api.at.contract.entity.realtime.Entity;
import com.soldalix.bus.api.at.contract.response.RealTimeResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import y6.n_2;
import y6.q_2;

/**
 * Entity expander for getRealTimeUpdatesByTripId. Its output is shared by the trip-update branch
 * and the vehicle-update branch.
 */
final class AtApiClient$getRealTimeUpdatesByTripId$entityObservable$2
extends Lambda<q_2<? extends Entity>>
implements Function1<RealTimeResponse, q_2<? extends Entity>> {
    public static final AtApiClient$getRealTimeUpdatesByTripId$entityObservable$2 INSTANCE = new AtApiClient$getRealTimeUpdatesByTripId$entityObservable$2();

    AtApiClient$getRealTimeUpdatesByTripId$entityObservable$2() {
        super(1);
    }

    // Produce an Observable of Entity objects from a RealTimeResponse.
    @Override
    public final q_2<? extends Entity> invoke(RealTimeResponse response) {
        Intrinsics.checkNotNullParameter(response, "it");
        // getResponse() is dereferenced directly, so a null response body throws
        // NullPointerException.
        return n_2.w((java.lang.Iterable) response.getResponse().getEntities());
    }
}
