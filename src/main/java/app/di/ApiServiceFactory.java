/*
 * Supplies FileStorage to the graph: get() pulls a Context from contextProvider and passes it to
 * AppModule.provideApiService, which builds a new AndroidFileStorage on every call. A null result
 * makes Preconditions.checkNotNull throw NullPointerException with the given message rather than
 * inject null.
 */
package app.di;

import javax.inject.Provider;

import android.content.Context;

import app.transit.FileStorage;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceFactory implements Factory<FileStorage> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ApiServiceFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FileStorage get() {
    return Preconditions.checkNotNull(
        module.provideApiService(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FileStorage> create(
      AppModule module, Provider<Context> contextProvider) {
    return new ApiServiceFactory(module, contextProvider);
  }
}
