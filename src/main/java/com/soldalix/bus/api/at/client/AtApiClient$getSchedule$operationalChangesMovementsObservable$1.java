package com.soldalix.bus.api.at.client;

import com.soldalix.bus.api.at.contract.entity.OperationalChangeMovement;
import com.soldalix.bus.api.at.contract.response.OperationalChangesResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import y6.n_2;
import y6.q_2;

/**
 * Unlike the departure response, movements sit directly on OperationalChangesResponse and not
 * under getResponse().
 */
final class AtApiClient$getSchedule$operationalChangesMovementsObservable$1
extends Lambda<q_2<? extends OperationalChangeMovement>>
implements Function1<OperationalChangesResponse, q_2<? extends OperationalChangeMovement>> {
    public static final AtApiClient$getSchedule$operationalChangesMovementsObservable$1 INSTANCE = new AtApiClient$getSchedule$operationalChangesMovementsObservable$1();

    AtApiClient$getSchedule$operationalChangesMovementsObservable$1() {
        super(1);
    }

    // Expand an OperationalChangesResponse into an Observable of OperationalChangeMovement items.
    @Override
    public final q_2<? extends OperationalChangeMovement> invoke(
            OperationalChangesResponse response
    ) {
        Intrinsics.checkNotNullParameter(response, "it");
        // These items lose to a departure movement that has the same id in the getSchedule merge.
        return n_2.w((java.lang.Iterable) response.getMovements());
    }
}
