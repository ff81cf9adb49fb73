package app.stopmap;

import app.map.MapView;

import stops.Stop;

/**
 * The stop map as its presenter drives it.
 */
public interface StopMapView extends MapView<StopMapPresenter> {
    /**
     * Centres the map on the stop and shows its marker's info window.
     */
    void showStop(Stop stop);

    void openSchedule(Stop stop);
}
