package realtime;

import org.joda.time.Instant;

/**
 * Where a trip is in its stop sequence and how late it runs (delay in seconds, null when unknown).
 */
public final class RealtimeTripUpdate {
    private final String tripId;
    private final int stopSequence;
    private final String stopId;
    private final Integer delay;

    public RealtimeTripUpdate(String tripId, String routeId, int stopSequence, String stopId, Integer delay, Instant timestamp) {
        this.tripId = tripId;
        this.stopSequence = stopSequence;
        this.stopId = stopId;
        this.delay = delay;
    }

    public String getTripId() {
        return tripId;
    }

    public int getStopSequence() {
        return stopSequence;
    }

    public String getStopId() {
        return stopId;
    }

    public Integer getDelay() {
        return delay;
    }
}
