package app.di;

import javax.inject.Provider;

import route.RouteSettingRepository;
import sql.SqlRouteRuleRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Binds RouteSettingRepository to SqlRouteRuleRepository. The provider field holds the SQL
 * implementation, despite its name.
 */
public final class RouteRuleRepositoryFactory implements Factory<RouteSettingRepository> {
  private final AppModule module;

  private final Provider<SqlRouteRuleRepository> routeSettingRepositoryProvider;

  public RouteRuleRepositoryFactory(
      AppModule module, Provider<SqlRouteRuleRepository> routeSettingRepositoryProvider) {
    this.module = module;
    this.routeSettingRepositoryProvider = routeSettingRepositoryProvider;
  }

  @Override
  public RouteSettingRepository get() {
    return Preconditions.checkNotNull(
        module.provideRouteRuleRepository(routeSettingRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RouteSettingRepository> create(
      AppModule module, Provider<SqlRouteRuleRepository> routeSettingRepositoryProvider) {
    return new RouteRuleRepositoryFactory(module, routeSettingRepositoryProvider);
  }
}
