/*
 * Provides Cache<Schedule> from AppModule.provideRouteCache. Each get() returns a new SimpleCache
 * with no expiry, so two injection sites share cached schedules only if the graph reuses one
 * instance.
 */
package app.di;

import cache.Cache;
import schedule.Schedule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RouteCacheFactory implements Factory<Cache<Schedule>> {
  private final AppModule module;

  public RouteCacheFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Cache<Schedule> get() {
    return Preconditions.checkNotNull(
        module.provideRouteCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cache<Schedule>> create(AppModule module) {
    return new RouteCacheFactory(module);
  }
}
