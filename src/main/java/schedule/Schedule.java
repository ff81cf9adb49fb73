/*
 * Holds one stop's departures, which are fixed at construction, and its alerts, which start empty
 * and may be replaced later.
 */
package schedule;

import java.util.Collections;
import java.util.List;

import org.joda.time.Instant;

/**
 * Departures and alerts of one stop, with the time they were received.
 */
public final class Schedule {
    private final List<ScheduleItem> items;
    private List<ScheduleAlert> alerts = Collections.emptyList();
    /**
     * Set when the object is built, so getTime reports when this schedule was assembled.
     */
    private final Instant time = Instant.now();

    public Schedule(List<ScheduleItem> items) {
        this.items = items;
    }

    public List<ScheduleItem> getItems() {
        return items;
    }

    public List<ScheduleAlert> getAlerts() {
        return alerts;
    }

    public void setAlerts(List<ScheduleAlert> alerts) {
        this.alerts = alerts;
    }

    public Instant getTime() {
        return time;
    }
}
