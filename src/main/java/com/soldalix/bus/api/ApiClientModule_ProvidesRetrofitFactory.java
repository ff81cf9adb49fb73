/*
 * Dagger factory for Retrofit: each get() calls ApiClientModule.providesRetrofit, which builds a
 * new client, Moshi and Retrofit on every call because nothing here caches the result; a null
 * return raises a NullPointerException.
 */
package com.soldalix.bus.api;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiClientModule_ProvidesRetrofitFactory implements Factory<Retrofit> {
  private final ApiClientModule module;

  public ApiClientModule_ProvidesRetrofitFactory(ApiClientModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(
        module.providesRetrofit(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(ApiClientModule module) {
    return new ApiClientModule_ProvidesRetrofitFactory(module);
  }
}
