package app.stopmap;

import app.map.MapListener;

import basemap.StopMarkerStyle;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import stop.StopRepository;
import stops.Stop;

/**
 * Puts the stops of the transit data on the map, centred on the given stop when there is one, and
 * opens the schedule of the stop the user picks.
 */
public final class StopMapPresenter implements MapListener {
    private final StopMapView view;
    private final StopRepository stopRepository;
    private final Stop stop;

    /**
     * The stop may be null (find stop: no stop to centre on).
     */
    public StopMapPresenter(StopMapView view, StopRepository stopRepository, Stop stop) {
        this.view = view;
        this.stopRepository = stopRepository;
        this.stop = stop;
    }

    /**
     * Called by the members injector once construction is done.
     */
    public void attachView() {
        view.setPresenter(this);
    }

    @Override
    public void start() {
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        boolean empty = true;
        for (Stop each : stopRepository.getStops()) {
            if (each.hasLocation()) {
                boolean given = stop != null && each.getId() == stop.getId();
                view.addStopMarker(each, given ? StopMarkerStyle.FOCUSED : StopMarkerStyle.STANDARD);
                bounds.include(new LatLng(each.getLatitude(), each.getLongitude()));
                empty = false;
            }
        }
        if (stop != null && stop.hasLocation()) {
            view.showStop(stop);
        } else if (!empty) {
            view.fitBounds(bounds.build(), false);
        }
    }

    public void onStopSelected(Stop selected) {
        view.openSchedule(selected);
    }
}
