/*
 * Exposes domain.RouteSettingRepository by taking a storage.RouteSettingRepository from its
 * provider and handing it to AppModule.provideRouteRuleRepository, which returns the same object
 * under the domain type. The provider is asked on every get(), a null argument is rejected inside
 * the module, and a null result is rejected by checkNotNull.
 */
package app.di;

import javax.inject.Provider;

import domain.RouteSettingRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Binds RouteSettingRepository to storage.RouteSettingRepository. The provider field holds the SQL
 * implementation, despite its name.
 */
public final class RouteRuleRepositoryFactory implements Factory<RouteSettingRepository> {
  private final AppModule module;

  /**
   * Fully qualified because the imported RouteSettingRepository is the domain type; this provider
   * supplies the storage-package class, which the module upcasts to the domain interface.
   */
  private final Provider<storage.RouteSettingRepository> routeSettingRepositoryProvider;

  public RouteRuleRepositoryFactory(
      AppModule module, Provider<storage.RouteSettingRepository> routeSettingRepositoryProvider) {
    this.module = module;
    this.routeSettingRepositoryProvider = routeSettingRepositoryProvider;
  }

  @Override
  public RouteSettingRepository get() {
    return Preconditions.checkNotNull(
        module.provideRouteRuleRepository(routeSettingRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RouteSettingRepository> create(
      AppModule module, Provider<storage.RouteSettingRepository> routeSettingRepositoryProvider) {
    return new RouteRuleRepositoryFactory(module, routeSettingRepositoryProvider);
  }
}
