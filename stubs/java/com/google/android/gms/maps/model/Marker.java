// Stand-in for Google Maps' Marker (Play services cannot run here): a marker kept in its map's marker list.
package com.google.android.gms.maps.model;

import java.util.Collection;

/**
 * Made by GoogleMap.addMarker, which passes the map's marker list; remove() takes the marker out
 * of it. At most one marker of a map shows its info window.
 */
public final class Marker {
    private final Collection<Marker> mapMarkers;
    private LatLng position;
    private String title;
    private String snippet;
    private float zIndex;
    private float rotation;
    private boolean visible = true;
    private boolean infoWindowShown;
    private Object tag;

    public Marker(MarkerOptions options, Collection<Marker> mapMarkers) {
        this.mapMarkers = mapMarkers;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.zIndex = options.getZIndex();
        this.rotation = options.getRotation();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    /**
     * Nothing is drawn, so the icon is not kept.
     */
    public void setIcon(BitmapDescriptor icon) {
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public float getRotation() {
        return rotation;
    }

    /**
     * A hidden marker also hides its info window.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible) {
            infoWindowShown = false;
        }
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Takes the marker off its map.
     */
    public void remove() {
        infoWindowShown = false;
        mapMarkers.remove(this);
    }

    /**
     * Shows the info window, closing any other marker's, if the marker is on its map, visible, and
     * has a title or snippet to show.
     */
    public void showInfoWindow() {
        if (!visible || !mapMarkers.contains(this) || (title == null && snippet == null)) {
            return;
        }
        for (Marker other : mapMarkers) {
            other.infoWindowShown = false;
        }
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
