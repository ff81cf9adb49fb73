/*
 * Supplies StopSettingRepository by calling AppModule.provideSettings, which builds one with its
 * no-argument constructor each time; unlike SettingsRepositoryFactory, no provider is involved.
 */
package app.di;

import settings.StopSettingRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsFactory implements Factory<StopSettingRepository> {
  private final AppModule module;

  public SettingsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public StopSettingRepository get() {
    return Preconditions.checkNotNull(
        module.provideSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StopSettingRepository> create(AppModule module) {
    return new SettingsFactory(module);
  }
}
