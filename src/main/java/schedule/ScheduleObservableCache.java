package schedule;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Single;

/**
 * The latest schedule request of each stop, by stop id, so a screen can pick it up again.
 */
public final class ScheduleObservableCache {
    private final Map<Long, Single<Schedule>> requests = new HashMap<>();

    public void put(long stopId, Single<Schedule> request) {
        requests.put(stopId, request);
    }

    /**
     * Null when the stop has no request yet.
     */
    public Single<Schedule> get(long stopId) {
        return requests.get(stopId);
    }
}
