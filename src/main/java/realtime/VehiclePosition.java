/*
 * Immutable position report of one trip's vehicle: its coordinates, an optional bearing and the
 * instant of the fix. All of these are set in the constructor and only read afterwards.
 */
package realtime;

import org.joda.time.Instant;

/**
 * Where the vehicle of a trip is. The bearing is in degrees, null when unknown.
 */
public final class VehiclePosition {
    private final String tripId;
    private final double latitude;
    private final double longitude;
    /**
     * Boxed so that null can stand for an unknown bearing.
     */
    private final Integer bearing;
    private final Instant timestamp;

    /**
     * Values are kept as given, with no range check on the coordinates.
     */
    public VehiclePosition(String tripId, String routeId, double latitude, double longitude, Integer bearing, Instant timestamp) {
        this.tripId = tripId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.bearing = bearing;
        this.timestamp = timestamp;
    }

    public String getTripId() {
        return tripId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public Integer getBearing() {
        return bearing;
    }

    public Instant getTimestamp() {
        return timestamp;
    }
}
