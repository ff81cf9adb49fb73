package schedule;

/**
 * The trip a vehicle marker on the real-time map stands for.
 */
public final class ScheduleItemInfo {
    private final String routeShortName;
    private final String tripId;

    public ScheduleItemInfo(String routeShortName, String tripId) {
        this.routeShortName = routeShortName;
        this.tripId = tripId;
    }

    public String getRouteShortName() {
        return routeShortName;
    }

    public String getTripId() {
        return tripId;
    }
}
