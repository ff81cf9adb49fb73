package app.di;

import keyvalue.KeyedCache;
import shape.Shape;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShapeCacheFactory implements Factory<KeyedCache<String, Shape>> {
  private final AppModule module;

  public ShapeCacheFactory(AppModule module) {
    this.module = module;
  }

  /**
   * The result is not memoized: each get() builds a new ShapeRepository, so separate instances do
   * not share cached shapes. Null throws NullPointerException.
   */
  @Override
  public KeyedCache<String, Shape> get() {
    return Preconditions.checkNotNull(
        module.provideShapeCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<KeyedCache<String, Shape>> create(AppModule module) {
    return new ShapeCacheFactory(module);
  }
}
