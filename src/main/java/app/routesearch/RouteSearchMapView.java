/*
 * Map view that reports to a TripSelectListener and can draw trips.
 */
package app.routesearch;

import app.map.MapView;
import app.model.Trip;

import java.util.List;

public interface RouteSearchMapView extends MapView<TripSelectListener> {
    void showTrips(List<Trip> trips);
}
