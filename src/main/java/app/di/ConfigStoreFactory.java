/*
 * Hands the graph a SchedulerProvider by calling AppModule.provideConfigStore on each get(), which
 * yields a new AppSchedulerProvider every time; a null from the module makes checkNotNull throw
 * with the given message.
 */
package app.di;

import app.schedulers.SchedulerProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigStoreFactory implements Factory<SchedulerProvider> {
  private final AppModule module;

  public ConfigStoreFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SchedulerProvider get() {
    return Preconditions.checkNotNull(
        module.provideConfigStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SchedulerProvider> create(AppModule module) {
    return new ConfigStoreFactory(module);
  }
}
