/*
 * Mapping step that turns each departure movement into a ScheduleItem. The results are sorted by
 * their natural ordering and later merged with operational-change items, where a departure item
 * wins over a change item with the same id.
 */
package com.soldalix.bus.api.at.client;

import com.soldalix.bus.api.at.contract.entity.DepartureMovement;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import schedule.ScheduleItem;

final class AtApiClient$getSchedule$departureMovementsObservable$2
extends Lambda<ScheduleItem>
implements Function1<DepartureMovement, ScheduleItem> {
    public static final AtApiClient$getSchedule$departureMovementsObservable$2 INSTANCE = new AtApiClient$getSchedule$departureMovementsObservable$2();

    AtApiClient$getSchedule$departureMovementsObservable$2() {
        super(1);
    }

    // Map each DepartureMovement to a domain ScheduleItem.
    @Override
    public final ScheduleItem invoke(DepartureMovement movement) {
        Intrinsics.checkNotNullParameter(movement, "it");
        return movement.toDomain();
    }
}
