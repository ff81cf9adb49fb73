package app.stopmap;

import stops.Stop;

/**
 * Holds the view and the optional stop of one stop map.
 */
public final class StopMapModule {
    private final StopMapView view;
    private final Stop stop;

    public StopMapModule(StopMapView view, Stop stop) {
        this.view = view;
        this.stop = stop;
    }

    public StopMapView getView() {
        return view;
    }

    /**
     * The stop to centre on, or null.
     */
    public Stop getStop() {
        return stop;
    }
}
