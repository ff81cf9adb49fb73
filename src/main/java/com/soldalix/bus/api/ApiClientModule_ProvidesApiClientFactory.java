package com.soldalix.bus.api;

import com.soldalix.bus.api.at.client.AtApiClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import datasource.TransitDataSource;

public final class ApiClientModule_ProvidesApiClientFactory implements Factory<TransitDataSource> {
  private final ApiClientModule module;

  private final Provider<AtApiClient> atApiClientProvider;

  public ApiClientModule_ProvidesApiClientFactory(ApiClientModule module,
      Provider<AtApiClient> atApiClientProvider) {
    this.module = module;
    this.atApiClientProvider = atApiClientProvider;
  }

  @Override
  public TransitDataSource get() {
    // The module hands back the AtApiClient unchanged, so the TransitDataSource is whatever instance the
    // provider gives. A null result is rejected here rather than passed on.
    return Preconditions.checkNotNull(
        module.providesApiClient(atApiClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TransitDataSource> create(ApiClientModule module,
      Provider<AtApiClient> atApiClientProvider) {
    return new ApiClientModule_ProvidesApiClientFactory(module, atApiClientProvider);
  }
}
