/*
 * Binds the RouteRepository interface to its local implementation. get() first asks
 * localRouteRepositoryProvider for a LocalRouteRepository, then passes it through
 * AppModule.provideLocalRouteRepository, which checks it for null and returns it unchanged. The
 * provider is queried on every call, so its own scoping decides whether callers share one
 * repository.
 */
package app.di;

import javax.inject.Provider;

import local.LocalRouteRepository;
import routedata.RouteRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RouteRepositoryFactory implements Factory<RouteRepository> {
  private final AppModule module;

  private final Provider<LocalRouteRepository> localRouteRepositoryProvider;

  public RouteRepositoryFactory(
      AppModule module, Provider<LocalRouteRepository> localRouteRepositoryProvider) {
    this.module = module;
    this.localRouteRepositoryProvider = localRouteRepositoryProvider;
  }

  @Override
  public RouteRepository get() {
    return Preconditions.checkNotNull(
        module.provideLocalRouteRepository(localRouteRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RouteRepository> create(
      AppModule module, Provider<LocalRouteRepository> localRouteRepositoryProvider) {
    return new RouteRepositoryFactory(module, localRouteRepositoryProvider);
  }
}
