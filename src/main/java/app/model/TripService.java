/*
 * Resolves a trip by id from three sources in order: static data, then the cache, then the remote
 * data source. A trip fetched from the remote source is saved into the cache, so a later call for
 * the same id is answered from the cache.
 */
package app.model;

import androidx.annotation.NonNull;

import datasource.TransitDataSource;

import repository.Repository;

import util.ObservableUtils;

import io.reactivex.Maybe;
import io.reactivex.Single;

public final class TripService {
    @NonNull
    private final TransitDataSource apiClient;
    @NonNull
    private final Repository<String, Trip> staticTripRepository;
    /**
     * Read during each lookup and written when a trip is fetched from the remote source.
     */
    @NonNull
    private final Repository<String, Trip> cacheTripRepository;

    public TripService(@NonNull TransitDataSource _apiClient, @NonNull Repository<String, Trip> _staticTripRepository, @NonNull Repository<String, Trip> _cacheTripRepository) {
        apiClient = _apiClient;
        staticTripRepository = _staticTripRepository;
        cacheTripRepository = _cacheTripRepository;
    }

    /**
     * The remote source is the last fallback and comes from a Single, so the chain ends with
     * either a trip or that source's error. toSingle passes the error on.
     */
    @NonNull
    public Single<Trip> loadTrip(@NonNull String tripId) {
        // Both repository lookups run as soon as loadTrip is called, not on subscription. The
        // Single therefore reflects repository contents at call time, even if it is subscribed to
        // later.
        Trip staticTrip = staticTripRepository.get(tripId);
        Trip cachedTrip = cacheTripRepository.get(tripId);

        Maybe<Trip> staticTripObservable = ObservableUtils.INSTANCE.fromNullable(staticTrip);
        Maybe<Trip> cacheTripObservable = ObservableUtils.INSTANCE.fromNullable(cachedTrip);
        // A trip loaded from the API is stored in the cache
        Maybe<Trip> apiTripObservable = apiClient.getTripById(tripId)
                .doOnSuccess(it -> cacheTripRepository.save(it))
                .toMaybe();

        // Static data first, then the cache, then the API
        return staticTripObservable
                .switchIfEmpty(cacheTripObservable)
                .switchIfEmpty(apiTripObservable)
                .toSingle();
    }
}
