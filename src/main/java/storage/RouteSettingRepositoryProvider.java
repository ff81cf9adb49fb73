package storage;

public enum RouteSettingRepositoryProvider implements u6.b_2<RouteSettingRepository> {

  INSTANCE;

  public static u6.b_2<RouteSettingRepository> getInstance() {
    return INSTANCE;
  }

  @Override
  public RouteSettingRepository get() {
    // Each call builds a new repository. It has no fields, so instances are interchangeable.
    return new RouteSettingRepository();
  }
}
