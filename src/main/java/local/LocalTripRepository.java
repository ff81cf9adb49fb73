/*
 * Builds Trip objects from the transit database in two passes that share one WHERE clause. The
 * first pass reads trips joined with their routes; the second reads the stop ids of those same
 * trips from stop_times. Both selects join trips and routes, so a filter on a trip column or a
 * route column fits either one. get and findTrips differ only in that filter, and save always
 * throws.
 */
package local;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.model.Trip;
import app.model.TripRepository;

/**
 * Trips of the transit database, each with the ids of its stops in stop order; shortName holds
 * its route's short name.
 */
public final class LocalTripRepository implements TripRepository {
    private static final String SELECT_TRIPS = "SELECT t.trip_id, t.route_id, t.shape_id, t.trip_headsign,"
            + " t.direction_id, r.route_short_name FROM trips t JOIN routes r ON r.route_id = t.route_id";
    /**
     * The same joins as SELECT_TRIPS, so the filter chosen by the caller selects stop times of
     * exactly the trips read in the first pass.
     */
    private static final String SELECT_STOP_IDS = "SELECT st.trip_id, st.stop_id FROM stop_times st"
            + " JOIN trips t ON t.trip_id = st.trip_id JOIN routes r ON r.route_id = t.route_id";

    private final TransitDatabase transitDatabase;

    public LocalTripRepository(TransitDatabase transitDatabase) {
        this.transitDatabase = transitDatabase;
    }

    /**
     * The trip with this id, or null.
     */
    @Override
    public Trip get(String tripId) {
        List<Trip> trips = query(" WHERE t.trip_id = ?", tripId);
        return trips.isEmpty() ? null : trips.get(0);
    }

    /**
     * Static data cannot be written.
     */
    @Override
    public void save(Trip trip) {
        throw new UnsupportedOperationException("The transit database is read-only");
    }

    /**
     * The trips of the route with this short name (e.g. "NX1"), by trip id.
     */
    @Override
    public List<Trip> findTrips(String routeShortName) {
        return query(" WHERE r.route_short_name = ?", routeShortName);
    }

    private List<Trip> query(String where, String arg) {
        // LinkedHashMap keeps the trip_id order of the first pass and lets the second pass find
        // each trip by id.
        Map<String, Trip> trips = new LinkedHashMap<>();
        try (Cursor cursor = transitDatabase.getDatabase().rawQuery(SELECT_TRIPS + where + " ORDER BY t.trip_id", new String[]{arg})) {
            while (cursor.moveToNext()) {
                Trip trip = new Trip(cursor.getString(0), cursor.getString(1), cursor.getString(2));
                trip.setHeadsign(cursor.getString(3));
                trip.setDirectionId(cursor.isNull(4) ? null : cursor.getInt(4));
                trip.setShortName(cursor.getString(5));
                // Starts empty, so a trip without stop times still has a non-null stop list.
                trip.setStopIds(new ArrayList<>());
                trips.put(trip.getId(), trip);
            }
        }
        // Rows are ordered by stop_sequence within each trip, so stop ids are appended in stop
        // order.
        try (Cursor cursor = transitDatabase.getDatabase().rawQuery(SELECT_STOP_IDS + where + " ORDER BY st.trip_id, st.stop_sequence", new String[]{arg})) {
            while (cursor.moveToNext()) {
                // Each row belongs to a trip the first pass stored, since both queries use the
                // same joins and filter.
                trips.get(cursor.getString(0)).getStopIds().add(cursor.getString(1));
            }
        }
        // A route short name matching no trips gives an empty list.
        return new ArrayList<>(trips.values());
    }
}
