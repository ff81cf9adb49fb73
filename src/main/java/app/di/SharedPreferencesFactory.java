/*
 * Provides SharedPreferences via AppModule.provideSharedPreferences, which reads the default
 * preferences of the module's application context. Android returns the same default file each
 * time, so every get() points at one shared store.
 */
package app.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  public SharedPreferencesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return Preconditions.checkNotNull(
        module.provideSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(AppModule module) {
    return new SharedPreferencesFactory(module);
  }
}
