package app.realtime;

import schedule.ScheduleItem;
import stops.Stop;

/**
 * Holds the view, the stop and the optional departure of one real-time map.
 */
public final class RealTimeModule {
    private final RealTimeMapView view;
    private final Stop stop;
    private final ScheduleItem scheduleItem;

    public RealTimeModule(RealTimeMapView view, Stop stop, ScheduleItem scheduleItem) {
        this.view = view;
        this.stop = stop;
        this.scheduleItem = scheduleItem;
    }

    public RealTimeMapView getView() {
        return view;
    }

    public Stop getStop() {
        return stop;
    }

    /**
     * The departure the map was opened for, or null for all of the stop's trips.
     */
    public ScheduleItem getScheduleItem() {
        return scheduleItem;
    }
}
