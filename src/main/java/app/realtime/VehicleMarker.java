/*
 * Immutable value that pairs a vehicle's trip details with where its marker sits and how it is
 * drawn. Each field is set once in the constructor and only read after that.
 */
package app.realtime;

import com.google.android.gms.maps.model.LatLng;

import schedule.ScheduleItemInfo;

/**
 * A vehicle as the map draws it: its trip, position, marker rotation and style.
 */
public final class VehicleMarker {
    private final ScheduleItemInfo scheduleItemInfo;
    private final LatLng position;
    /**
     * Stored exactly as given, with no wrapping into a fixed degree range.
     */
    private final float bearing;
    private final VehicleMarkerStyle style;

    public VehicleMarker(ScheduleItemInfo scheduleItemInfo, LatLng position, float bearing, VehicleMarkerStyle style) {
        this.scheduleItemInfo = scheduleItemInfo;
        this.position = position;
        this.bearing = bearing;
        this.style = style;
    }

    public ScheduleItemInfo getScheduleItemInfo() {
        return scheduleItemInfo;
    }

    public LatLng getPosition() {
        return position;
    }

    public float getBearing() {
        return bearing;
    }

    public VehicleMarkerStyle getStyle() {
        return style;
    }
}
