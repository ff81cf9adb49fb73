/*
 * Binds StopRepository to LocalStopRepository. get() asks localStopRepositoryProvider for an
 * instance and routes it through AppModule.provideLocalStopRepository, which returns it as the
 * interface. A null from the provider makes the module throw before checkNotNull is reached.
 */
package app.di;

import javax.inject.Provider;

import local.LocalStopRepository;
import stop.StopRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StopRepositoryFactory implements Factory<StopRepository> {
  private final AppModule module;

  private final Provider<LocalStopRepository> localStopRepositoryProvider;

  public StopRepositoryFactory(
      AppModule module, Provider<LocalStopRepository> localStopRepositoryProvider) {
    this.module = module;
    this.localStopRepositoryProvider = localStopRepositoryProvider;
  }

  @Override
  public StopRepository get() {
    return Preconditions.checkNotNull(
        module.provideLocalStopRepository(localStopRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StopRepository> create(
      AppModule module, Provider<LocalStopRepository> localStopRepositoryProvider) {
    return new StopRepositoryFactory(module, localStopRepositoryProvider);
  }
}
