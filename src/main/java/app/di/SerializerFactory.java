/*
 * Supplies Serializer from AppModule.provideSerializer, which constructs a new Serializer on every
 * call, so each get() gives a distinct instance; checkNotNull guards against a null return.
 */
package app.di;

import serialization.Serializer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SerializerFactory implements Factory<Serializer> {
  private final AppModule module;

  public SerializerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Serializer get() {
    return Preconditions.checkNotNull(
        module.provideSerializer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Serializer> create(AppModule module) {
    return new SerializerFactory(module);
  }
}
