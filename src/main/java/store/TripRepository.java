/*
 * Repository for Trip backed by the ApiTrip table. get() looks a trip up by id and rebuilds a Trip
 * from it, while save() flattens a Trip to ApiTrip and stores it through DBFlow's model adapter.
 */
package store;

import com.raizlabs.android.dbflow.config.FlowManager;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import kotlin.jvm.internal.Intrinsics;

import repository.Repository;
import app.model.Trip;

public final class TripRepository implements Repository<String, Trip> {
    public TripRepository() {
    }

    @Override
    public Trip get(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        // querySingle gives null when no row has this tripId, and that null is returned as the
        // Trip.
        ApiTrip apiTrip = SQLite.select().from(ApiTrip.class).where(ApiTripAdapter.TRIP_ID.eq(id)).querySingle();
        if (apiTrip == null) {
            return null;
        }
        return apiTrip.toTrip();
    }

    @Override
    public void save(Trip trip) {
        Intrinsics.checkNotNullParameter(trip, "obj");
        ApiTrip.Companion companion = ApiTrip.Companion;
        // Unlike ShapeRepository.save, every trip is stored with no content check; the adapter
        // inserts or updates by tripId.
        FlowManager.getModelAdapter(ApiTrip.class).save(companion.fromTrip(trip));
    }
}
