/*
 * A map listener that is also told when a trip is selected.
 */
package app.routesearch;

import app.map.MapListener;
import app.model.Trip;

public interface TripSelectListener extends MapListener {
    void onTripSelected(Trip trip);
}
