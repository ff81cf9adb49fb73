/*
 * Reads stops from the transit database's stops table. Every lookup adds its own WHERE and ORDER
 * BY to one shared column list and goes through a private helper that turns each row into a Stop.
 * Lookup by code returns one stop or null; search, lookup by ids and the full listing return lists
 * that are empty when nothing matches.
 */
package local;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import stop.StopRepository;
import stops.Stop;

/**
 * Stops from the transit database.
 */
public final class LocalStopRepository implements StopRepository {
    private static final String SELECT_STOPS =
            "SELECT stop_id, stop_code, stop_name, stop_type, stop_lat, stop_lon FROM stops";

    private final TransitDatabase transitDatabase;

    public LocalStopRepository(TransitDatabase transitDatabase) {
        this.transitDatabase = transitDatabase;
    }

    @Override
    public Stop findStop(String code) {
        List<Stop> stops = query(SELECT_STOPS + " WHERE stop_code = ?", code);
        // When several rows share a code, the first row the query returns wins.
        return stops.isEmpty() ? null : stops.get(0);
    }

    @Override
    public List<Stop> searchStops(String text) {
        // The code must start with the text, but the name may contain it anywhere; for example,
        // "12" matches the code "1234" and the name "Pier 12".
        return query(SELECT_STOPS + " WHERE stop_code LIKE ? OR stop_name LIKE ? ORDER BY stop_name",
                text + "%", "%" + text + "%");
    }

    @Override
    public List<Stop> getStops(List<String> keys) {
        List<Stop> stops = new ArrayList<>();
        for (String key : keys) {
            // One query per key keeps the result in the order of the keys; a key with no row adds
            // nothing, so the list can be shorter than the keys.
            stops.addAll(query(SELECT_STOPS + " WHERE stop_id = ?", key));
        }
        return stops;
    }

    @Override
    public List<Stop> getStops() {
        return query(SELECT_STOPS + " ORDER BY stop_name");
    }

    private List<Stop> query(String sql, String... args) {
        List<Stop> stops = new ArrayList<>();
        try (Cursor cursor = transitDatabase.getDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                // A null latitude or longitude column becomes a null coordinate instead of 0.0.
                stops.add(new Stop(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                        cursor.isNull(4) ? null : cursor.getDouble(4),
                        cursor.isNull(5) ? null : cursor.getDouble(5)));
            }
        }
        return stops;
    }
}
