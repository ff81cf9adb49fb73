/*
 * Dagger factory that supplies AtApi: each get() asks the Retrofit provider for an instance and
 * passes it to ApiClientModule.providesAtApi. A null AtApi stops with a NullPointerException
 * carrying the given message instead of reaching the caller; create is the static way to build the
 * factory.
 */
package com.soldalix.bus.api;

import javax.inject.Provider;

import com.soldalix.bus.api.at.client.AtApi;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiClientModule_ProvidesAtApiFactory implements Factory<AtApi> {
  private final ApiClientModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiClientModule_ProvidesAtApiFactory(ApiClientModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AtApi get() {
    return Preconditions.checkNotNull(
        module.providesAtApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AtApi> create(ApiClientModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiClientModule_ProvidesAtApiFactory(module, retrofitProvider);
  }
}
