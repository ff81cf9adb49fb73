/*
 * Provides Repository<String, Trip> backed by LocalTripRepository. get() takes an instance from
 * its provider and passes it through AppModule.provideLocalTripStore, which rejects null and
 * returns it unchanged. TripCacheFactory offers the same interface type but builds a new
 * store.TripRepository, so the two differ only in the concrete class behind the interface.
 */
package app.di;

import javax.inject.Provider;

import repository.Repository;
import local.LocalTripRepository;
import app.model.Trip;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TripStoreFactory implements Factory<Repository<String, Trip>> {
  private final AppModule module;

  private final Provider<LocalTripRepository> localTripRepositoryProvider;

  public TripStoreFactory(
      AppModule module, Provider<LocalTripRepository> localTripRepositoryProvider) {
    this.module = module;
    this.localTripRepositoryProvider = localTripRepositoryProvider;
  }

  @Override
  public Repository<String, Trip> get() {
    return Preconditions.checkNotNull(
        module.provideLocalTripStore(localTripRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Repository<String, Trip>> create(
      AppModule module, Provider<LocalTripRepository> localTripRepositoryProvider) {
    return new TripStoreFactory(module, localTripRepositoryProvider);
  }
}
