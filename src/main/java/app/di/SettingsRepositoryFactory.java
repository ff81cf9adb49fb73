/*
 * Binds the SettingRepository interface to SharedPreferencesSettingRepository. get() fetches an
 * instance from its provider and passes it to AppModule.provideSettingsRepository, which
 * null-checks it and returns it as the interface. Every injection point asking for
 * SettingRepository therefore receives whatever that provider yields.
 */
package app.di;

import javax.inject.Provider;

import settings.SettingRepository;
import settings.SharedPreferencesSettingRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsRepositoryFactory implements Factory<SettingRepository> {
  private final AppModule module;

  /**
   * The module never constructs this class, so this provider is the only source of instances; it
   * is queried once per get().
   */
  private final Provider<SharedPreferencesSettingRepository> sharedPreferencesSettingRepositoryProvider;

  public SettingsRepositoryFactory(
      AppModule module, Provider<SharedPreferencesSettingRepository> sharedPreferencesSettingRepositoryProvider) {
    this.module = module;
    this.sharedPreferencesSettingRepositoryProvider = sharedPreferencesSettingRepositoryProvider;
  }

  @Override
  public SettingRepository get() {
    return Preconditions.checkNotNull(
        module.provideSettingsRepository(sharedPreferencesSettingRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingRepository> create(
      AppModule module, Provider<SharedPreferencesSettingRepository> sharedPreferencesSettingRepositoryProvider) {
    return new SettingsRepositoryFactory(module, sharedPreferencesSettingRepositoryProvider);
  }
}
