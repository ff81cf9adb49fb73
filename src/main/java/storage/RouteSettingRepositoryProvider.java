/*
 * Dagger factory singleton that builds a fresh RouteSettingRepository on every get() call.
 */
package storage;

import dagger.internal.Factory;

public enum RouteSettingRepositoryProvider implements Factory<RouteSettingRepository> {

  INSTANCE;

  public static Factory<RouteSettingRepository> getInstance() {
    return INSTANCE;
  }

  @Override
  public RouteSettingRepository get() {
    return new RouteSettingRepository();
  }
}
