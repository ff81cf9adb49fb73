/*
 * Builds a new TripService each time get is called, reading the data source and both trip
 * repositories from their providers at that moment.
 */
package app.model;

import datasource.TransitDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

import repository.Repository;

public final class TripServiceFactory implements Factory<TripService> {
    private final Provider<TransitDataSource> apiClientProvider;

    /**
     * The static and cache providers have the same type. Their constructor order decides which
     * repository TripService checks first, and swapping them would reverse the lookup priority
     * without any compile error.
     */
    private final Provider<Repository<String, Trip>> staticTripRepositoryProvider;

    private final Provider<Repository<String, Trip>> cacheTripRepositoryProvider;

    public TripServiceFactory(Provider<TransitDataSource> apiClientProvider,
                               Provider<Repository<String, Trip>> staticTripRepositoryProvider,
                               Provider<Repository<String, Trip>> cacheTripRepositoryProvider) {
        this.apiClientProvider = apiClientProvider;
        this.staticTripRepositoryProvider = staticTripRepositoryProvider;
        this.cacheTripRepositoryProvider = cacheTripRepositoryProvider;
    }

    /**
     * Same as calling the constructor, but the result is typed as Factory.
     */
    public static Factory<TripService> create(Provider<TransitDataSource> apiClientProvider,
                                               Provider<Repository<String, Trip>> staticTripRepositoryProvider,
                                               Provider<Repository<String, Trip>> cacheTripRepositoryProvider) {
        return new TripServiceFactory(apiClientProvider, staticTripRepositoryProvider, cacheTripRepositoryProvider);
    }

    /**
     * The providers are read on every call rather than once at construction.
     */
    @Override
    public TripService get() {
        return new TripService(apiClientProvider.get(), staticTripRepositoryProvider.get(), cacheTripRepositoryProvider.get());
    }
}
