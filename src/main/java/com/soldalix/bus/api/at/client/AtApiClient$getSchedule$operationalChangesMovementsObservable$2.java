/*
 * Maps each operational-change movement to a ScheduleItem. In the merged schedule these items come
 * after the departure items, and any whose id already appears among the departures is dropped.
 */
package com.soldalix.bus.api.at.client;

import com.soldalix.bus.api.at.contract.entity.OperationalChangeMovement;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import schedule.ScheduleItem;

final class AtApiClient$getSchedule$operationalChangesMovementsObservable$2
extends Lambda<ScheduleItem>
implements Function1<OperationalChangeMovement, ScheduleItem> {
    public static final AtApiClient$getSchedule$operationalChangesMovementsObservable$2 INSTANCE = new AtApiClient$getSchedule$operationalChangesMovementsObservable$2();

    AtApiClient$getSchedule$operationalChangesMovementsObservable$2() {
        super(1);
    }

    // Map each OperationalChangeMovement to a domain ScheduleItem.
    @Override
    public final ScheduleItem invoke(OperationalChangeMovement movement) {
        Intrinsics.checkNotNullParameter(movement, "it");
        return movement.toDomain();
    }
}
