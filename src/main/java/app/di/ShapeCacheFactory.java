/*
 * Supplies a Repository<String, Shape> backed by an in-memory ShapeRepository, built fresh on each
 * get(). ShapeStoreFactory yields the same interface type from LocalShapeRepository instead.
 */
package app.di;

import repository.Repository;
import shape.Shape;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShapeCacheFactory implements Factory<Repository<String, Shape>> {
  private final AppModule module;

  public ShapeCacheFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Repository<String, Shape> get() {
    return Preconditions.checkNotNull(
        module.provideShapeCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Repository<String, Shape>> create(AppModule module) {
    return new ShapeCacheFactory(module);
  }
}
