package app.di;

import repository.Repository;
import app.model.Trip;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TripCacheFactory implements Factory<Repository<String, Trip>> {
  private final AppModule module;

  public TripCacheFactory(AppModule module) {
    this.module = module;
  }

  /**
   * The result is not memoized: each get() builds a new store.TripRepository, so separate
   * instances do not share cached trips. Null throws NullPointerException.
   */
  @Override
  public Repository<String, Trip> get() {
    return Preconditions.checkNotNull(
        module.provideTripCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Repository<String, Trip>> create(AppModule module) {
    return new TripCacheFactory(module);
  }
}
