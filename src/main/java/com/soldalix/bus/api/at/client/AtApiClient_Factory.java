/*
 * Dagger factory that builds a new AtApiClient on every get(), passing it the AtApi obtained from
 * the provider at that moment; unlike the module factories it does no null check.
 */
package com.soldalix.bus.api.at.client;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AtApiClient_Factory implements Factory<AtApiClient> {
  private final Provider<AtApi> _atApiProvider;

  public AtApiClient_Factory(Provider<AtApi> _atApiProvider) {
    this._atApiProvider = _atApiProvider;
  }

  @Override
  public AtApiClient get() {
    return new AtApiClient(_atApiProvider.get());
  }

  public static Factory<AtApiClient> create(Provider<AtApi> _atApiProvider) {
    return new AtApiClient_Factory(_atApiProvider);
  }
}
