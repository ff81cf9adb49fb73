package com.soldalix.bus.api;

import com.soldalix.bus.api.at.client.AtApiClient;

import b8.Provider;

import u6.Factory;
import u6.Preconditions;

import w1.ApiClient;

public final class ApiClientModule_ProvidesApiClient$app_prodReleaseFactory implements Factory<ApiClient> {
  private final ApiClientModule module;

  private final Provider<AtApiClient> atApiClientProvider;

  public ApiClientModule_ProvidesApiClient$app_prodReleaseFactory(ApiClientModule module,
      Provider<AtApiClient> atApiClientProvider) {
    this.module = module;
    this.atApiClientProvider = atApiClientProvider;
  }

  @Override
  public ApiClient get() {
    // The module hands back the AtApiClient unchanged, so the ApiClient is whatever instance the
    // provider gives. A null result is rejected here rather than passed on.
    return Preconditions.checkNotNull(
        module.providesApiClient$app_prodRelease(atApiClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiClient> create(ApiClientModule module,
      Provider<AtApiClient> atApiClientProvider) {
    return new ApiClientModule_ProvidesApiClient$app_prodReleaseFactory(module, atApiClientProvider);
  }
}
