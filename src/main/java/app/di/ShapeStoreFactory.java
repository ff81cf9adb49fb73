/*
 * Supplies Repository<String, Shape> from the local implementation. get() takes a
 * LocalShapeRepository from its provider and passes it to AppModule.provideLocalShapeStore, which
 * null-checks it and returns it unchanged. ShapeCacheFactory shares this result type but builds an
 * in-memory ShapeRepository, so the two differ only in the concrete object behind the interface.
 */
package app.di;

import javax.inject.Provider;

import repository.Repository;
import local.LocalShapeRepository;
import shape.Shape;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShapeStoreFactory implements Factory<Repository<String, Shape>> {
  private final AppModule module;

  private final Provider<LocalShapeRepository> localShapeRepositoryProvider;

  public ShapeStoreFactory(
      AppModule module, Provider<LocalShapeRepository> localShapeRepositoryProvider) {
    this.module = module;
    this.localShapeRepositoryProvider = localShapeRepositoryProvider;
  }

  @Override
  public Repository<String, Shape> get() {
    return Preconditions.checkNotNull(
        module.provideLocalShapeStore(localShapeRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Repository<String, Shape>> create(
      AppModule module, Provider<LocalShapeRepository> localShapeRepositoryProvider) {
    return new ShapeStoreFactory(module, localShapeRepositoryProvider);
  }
}
