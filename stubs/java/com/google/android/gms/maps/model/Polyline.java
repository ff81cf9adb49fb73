// Stand-in for Google Maps' Polyline (Play services cannot run here): a line kept in its map's polyline list.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Made by GoogleMap.addPolyline, which passes the map's polyline list; remove() takes the line out
 * of it.
 */
public final class Polyline {
    private final Collection<Polyline> mapPolylines;
    private final List<LatLng> points;

    public Polyline(PolylineOptions options, Collection<Polyline> mapPolylines) {
        this.mapPolylines = mapPolylines;
        this.points = new ArrayList<>(options.getPoints());
    }

    /**
     * A copy of the points.
     */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void remove() {
        mapPolylines.remove(this);
    }
}
