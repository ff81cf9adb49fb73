/*
 * Maps each operational-change stop message to a ScheduleAlert. After sorting, these alerts are
 * appended after the active departure alerts, and where ids repeat the departure alert is kept.
 */
package com.soldalix.bus.api.at.client;

import com.soldalix.bus.api.at.contract.entity.StopMessage;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import schedule.ScheduleAlert;

final class AtApiClient$getSchedule$operationalChangesStopMessagesObservable$2
extends Lambda<ScheduleAlert>
implements Function1<StopMessage, ScheduleAlert> {
    public static final AtApiClient$getSchedule$operationalChangesStopMessagesObservable$2 INSTANCE = new AtApiClient$getSchedule$operationalChangesStopMessagesObservable$2();

    AtApiClient$getSchedule$operationalChangesStopMessagesObservable$2() {
        super(1);
    }

    // Map each StopMessage to a domain ScheduleAlert.
    @Override
    public final ScheduleAlert invoke(StopMessage message) {
        Intrinsics.checkNotNullParameter(message, "it");
        return message.toDomain();
    }
}
