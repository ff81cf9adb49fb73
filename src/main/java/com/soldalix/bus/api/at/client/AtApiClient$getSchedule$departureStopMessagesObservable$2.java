/*
 * Turns each departure stop message into a ScheduleAlert. getSchedule keeps only the alerts whose
 * isActive returns true, then merges them with the operational-change alerts and removes duplicate
 * ids.
 */
package com.soldalix.bus.api.at.client;

import com.soldalix.bus.api.at.contract.entity.StopMessage;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import schedule.ScheduleAlert;

final class AtApiClient$getSchedule$departureStopMessagesObservable$2
extends Lambda<ScheduleAlert>
implements Function1<StopMessage, ScheduleAlert> {
    public static final AtApiClient$getSchedule$departureStopMessagesObservable$2 INSTANCE = new AtApiClient$getSchedule$departureStopMessagesObservable$2();

    AtApiClient$getSchedule$departureStopMessagesObservable$2() {
        super(1);
    }

    // Map each StopMessage to a domain ScheduleAlert.
    @Override
    public final ScheduleAlert invoke(StopMessage message) {
        Intrinsics.checkNotNullParameter(message, "it");
        return message.toDomain();
    }
}
