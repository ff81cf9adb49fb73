package app.model;

import api.ApiClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import repository.MutableRepository;
import repository.Repository;

/**
 * Holds providers instead of instances, so nothing is resolved until get is called.
 */
public final class TripServiceFactory implements Factory<TripService> {
    private final Provider<ApiClient> apiClientProvider;

    private final Provider<Repository<String, Trip>> staticTripRepositoryProvider;

    private final Provider<MutableRepository<String, Trip>> cacheTripRepositoryProvider;

    public TripServiceFactory(Provider<ApiClient> apiClientProvider,
                               Provider<Repository<String, Trip>> staticTripRepositoryProvider,
                               Provider<MutableRepository<String, Trip>> cacheTripRepositoryProvider) {
        this.apiClientProvider = apiClientProvider;
        this.staticTripRepositoryProvider = staticTripRepositoryProvider;
        this.cacheTripRepositoryProvider = cacheTripRepositoryProvider;
    }

    /**
     * Static helper that gives the same result as calling the constructor.
     */
    public static Factory<TripService> create(Provider<ApiClient> apiClientProvider,
                                               Provider<Repository<String, Trip>> staticTripRepositoryProvider,
                                               Provider<MutableRepository<String, Trip>> cacheTripRepositoryProvider) {
        return new TripServiceFactory(apiClientProvider, staticTripRepositoryProvider, cacheTripRepositoryProvider);
    }

    /**
     * Calls every provider again on each call and keeps no TripService, so each call builds a new
     * service.
     */
    @Override
    public TripService get() {
        return new TripService(apiClientProvider.get(), staticTripRepositoryProvider.get(), cacheTripRepositoryProvider.get());
    }
}
