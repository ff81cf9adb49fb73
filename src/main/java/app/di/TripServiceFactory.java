/*
 * Provides app.model.TripRepository: get() draws a LocalTripRepository from its provider and
 * passes it to AppModule.provideTripRepository, which checks it for null and returns it under the
 * interface. The provider is queried on every call, so whether callers share one repository
 * depends on that provider's scoping, not on this class.
 */
package app.di;

import javax.inject.Provider;

import local.LocalTripRepository;
import app.model.TripRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Binds TripRepository to LocalTripRepository, the same type TripStoreFactory uses for Repository.
 */
public final class TripServiceFactory implements Factory<TripRepository> {
  private final AppModule module;

  private final Provider<LocalTripRepository> localTripRepositoryProvider;

  public TripServiceFactory(
      AppModule module, Provider<LocalTripRepository> localTripRepositoryProvider) {
    this.module = module;
    this.localTripRepositoryProvider = localTripRepositoryProvider;
  }

  @Override
  public TripRepository get() {
    return Preconditions.checkNotNull(
        module.provideTripRepository(localTripRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TripRepository> create(
      AppModule module, Provider<LocalTripRepository> localTripRepositoryProvider) {
    return new TripServiceFactory(module, localTripRepositoryProvider);
  }
}
