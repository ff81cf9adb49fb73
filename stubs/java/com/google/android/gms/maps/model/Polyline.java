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
    private List<LatLng> points;
    private int color;
    private float width;

    public Polyline(PolylineOptions options, Collection<Polyline> mapPolylines) {
        this.mapPolylines = mapPolylines;
        this.points = new ArrayList<>(options.getPoints());
        this.color = options.getColor();
        this.width = options.getWidth();
    }

    /**
     * A copy of the points.
     */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void remove() {
        mapPolylines.remove(this);
    }
}
