package app.map;

import basemap.StopMarkerStyle;

import com.google.android.gms.maps.model.LatLngBounds;

import stops.Stop;

/**
 * A map screen as its presenter drives it. L is the listener (presenter) the view reports to.
 */
public interface MapView<L> {
    void setPresenter(L listener);

    void showRouteShortName(String routeShortName);

    /**
     * Draws the shape, replacing the one shown before.
     */
    void showShape(ShapeParameters shapeParameters);

    void fitBounds(LatLngBounds bounds, boolean animate);

    void addStopMarker(Stop stop, StopMarkerStyle stopMarkerStyle);

    void clearStopMarkers();
}
