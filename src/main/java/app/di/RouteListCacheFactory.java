/*
 * Provides Cache<List<Schedule>> via AppModule.provideRouteListCache; each get() creates a new
 * ExpiringCache whose entries expire after 10 minutes. Its type differs from Cache<Schedule>, so
 * the two caches can never stand in for each other at an injection point.
 */
package app.di;

import java.util.List;

import cache.Cache;
import schedule.Schedule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RouteListCacheFactory implements Factory<Cache<List<Schedule>>> {
  private final AppModule module;

  public RouteListCacheFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Cache<List<Schedule>> get() {
    return Preconditions.checkNotNull(
        module.provideRouteListCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cache<List<Schedule>>> create(AppModule module) {
    return new RouteListCacheFactory(module);
  }
}
