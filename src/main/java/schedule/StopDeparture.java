/*
 * Immutable record of one scheduled call of a trip at a stop, set once in the constructor and read
 * through getters.
 */
package schedule;

import org.joda.time.LocalTime;

/**
 * A scheduled departure of a trip at a stop, from the stop info answer.
 */
public final class StopDeparture {
    private final String tripId;
    /**
     * Time of day only, with no date or time zone.
     */
    private final LocalTime time;
    private final String routeShortName;
    private final String tripHeadsign;
    /**
     * Boxed, so it may be null; getStopSequence then returns null, and unboxing that value would
     * throw.
     */
    private final Integer stopSequence;

    public StopDeparture(String tripId, LocalTime time, String routeShortName, String tripHeadsign, Integer stopSequence) {
        this.tripId = tripId;
        this.time = time;
        this.routeShortName = routeShortName;
        this.tripHeadsign = tripHeadsign;
        this.stopSequence = stopSequence;
    }

    public String getTripId() {
        return tripId;
    }

    public LocalTime getTime() {
        return time;
    }

    public String getRouteShortName() {
        return routeShortName;
    }

    public String getTripHeadsign() {
        return tripHeadsign;
    }

    public Integer getStopSequence() {
        return stopSequence;
    }
}
