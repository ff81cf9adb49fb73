package app.model;

import androidx.annotation.NonNull;

import api.ApiClient;

import repository.MutableRepository;
import repository.Repository;

import util.ObservableUtils;

import y6.j_2;
import y6.u_2;

/**
 * Resolves a trip from static data, the cache or the API; only API results are written to the
 * cache.
 */
public final class TripService {
    @NonNull
    private final ApiClient apiClient;
    @NonNull
    private final Repository<String, Trip> staticTripRepository;
    @NonNull
    private final MutableRepository<String, Trip> cacheTripRepository;

    public TripService(@NonNull ApiClient _apiClient, @NonNull Repository<String, Trip> _staticTripRepository, @NonNull MutableRepository<String, Trip> _cacheTripRepository) {
        apiClient = _apiClient;
        staticTripRepository = _staticTripRepository;
        cacheTripRepository = _cacheTripRepository;
    }

    @NonNull
    public u_2<Trip> loadTrip(@NonNull String tripId) {
        // Both lookups run when loadTrip is called, so the returned result uses the values fixed
        // at that moment.
        Trip staticTrip = staticTripRepository.get(tripId);
        Trip cachedTrip = cacheTripRepository.get(tripId);

        j_2<Trip> staticTripObservable = ObservableUtils.INSTANCE.fromNullable(staticTrip);
        j_2<Trip> cacheTripObservable = ObservableUtils.INSTANCE.fromNullable(cachedTrip);
        // A trip loaded from the API is stored in the cache
        j_2<Trip> apiTripObservable = apiClient.getTripById(tripId)
                .h(it -> cacheTripRepository.put(it))
                .A();

        // Static data first, then the cache, then the API
        return staticTripObservable
                .r(cacheTripObservable)
                .r(apiTripObservable)
                .t();
    }
}
