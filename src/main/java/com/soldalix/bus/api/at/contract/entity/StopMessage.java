/*
 * Wraps a single required text message from JSON and turns it into a ScheduleAlert carrying the
 * same text; the constructor and setter throw on null.
 */
package com.soldalix.bus.api.at.contract.entity;

import schedule.ScheduleAlert;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class StopMessage {

    @Json(name = "text")
    private String text;

    public StopMessage(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String text) {
        Intrinsics.checkNotNullParameter(text, "<set-?>");
        this.text = text;
    }

    /**
     * Builds a new ScheduleAlert on each call.
     */
    public final ScheduleAlert toDomain() {
        return new ScheduleAlert(this.text);
    }
}
