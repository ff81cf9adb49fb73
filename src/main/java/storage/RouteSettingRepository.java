package storage;

import com.raizlabs.android.dbflow.config.FlowManager;

import e6.k_2;
import e6.m_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RouteSettingRepository implements domain.RouteSettingRepository {

  /**
   * Get all the items that match the provided where clause
   *
   * @param where the where clause from SQLite
   * @return Domain List of the found route settings.
   */
  private final List<domain.RouteSetting> queryRoutes(k_2 where) {
    // An empty result gives an empty list, never null.
    List<RouteSetting> entityList = m_2.a().a(RouteSetting.class).o(where).k();
    List<domain.RouteSetting> domainList = new ArrayList<>();
    Intrinsics.checkNotNullExpressionValue(entityList, "select()\n               \u2026             .queryList()");
    for (RouteSetting entity : entityList)
      domainList.add(entity.toDomainSetting());
    return domainList;
  }


  /**
   * May return null; every caller checks before use.
   */
  private final RouteSetting findColourSetting(String route) {
    return m_2.a()
               .a(RouteSetting.class)
               .o(RouteSettingTable.ROUTE_SHORT_NAME.a(route))
               .m(RouteSettingTable.STOP_ID.f())
               .m(RouteSettingTable.TYPE.a(domain.SettingType.COLOUR))
               .l();
  }


  private final RouteSetting findVisibilitySetting(String route) {
    return m_2.a()
               .a(RouteSetting.class)
               .o(RouteSettingTable.ROUTE_SHORT_NAME.a(route))
               .m(RouteSettingTable.STOP_ID.f())
               .m(RouteSettingTable.TYPE.a(domain.SettingType.VISIBILITY))
               .l();
  }


  @Override
  public void setColour(String route, int colour) {
    Intrinsics.checkNotNullParameter(route, "route");
    // The row found for the route is reused and only its settings change; a new entity is built
    // only when none is found.
    RouteSetting entity = findColourSetting(route);
    if (entity != null) {
      entity.setSettings(Integer.toString(colour));
    } else {
      entity = RouteSetting.FACTORY.newColourSetting(route, colour);
    }
    entity.a();
  }


  @Override
  public domain.RouteSetting getColour(String route) {
    Intrinsics.checkNotNullParameter(route, "route");
    RouteSetting entity = findColourSetting(route);

    return entity != null ? entity.toDomainSetting() : null;
  }


  @Override
  public List<domain.RouteSetting> getVisibilitySettings(long stopId) {
    k_2 where =
        k_2.I()
            .G(RouteSettingTable.TYPE.a(domain.SettingType.VISIBILITY))
            .G(
                k_2.I()
                    .G(RouteSettingTable.STOP_ID.f())
                    .N(RouteSettingTable.STOP_ID.a(stopId)));
    Intrinsics.checkNotNullExpressionValue(where, "clause()\n               \u2026Table.stopId.eq(stopId)))");
    return queryRoutes(where);
  }


  @Override
  public void setVisibility(String route, boolean visible) {
    Intrinsics.checkNotNullParameter(route, "route");
    // Same reuse rule as setColour, for the visibility row.
    RouteSetting entity = findVisibilitySetting(route);
    if (entity != null) {
      entity.setSettings(String.valueOf(visible));
    } else {
      entity = RouteSetting.FACTORY.newVisibilitySetting(route, visible);
    }
    entity.a();
  }


  // Generic lookup by id; the id must be a number.
  @Override
  public Object findById(Object id) {
    // A non-Number id throws ClassCastException and a null id throws NullPointerException.
    // Fractions are truncated, e.g. 3.9 becomes 3.
    return findById(((Number) id).longValue());
  }


  @Override
  public domain.RouteSetting getVisibility(String route) {
    Intrinsics.checkNotNullParameter(route, "route");
    RouteSetting entity = findVisibilitySetting(route);

    return entity != null ? entity.toDomainSetting() : null;
  }


  @Override
  public List<domain.RouteSetting> getColourSettings(long stopId) {
    k_2 where =
        k_2.I()
            .G(RouteSettingTable.TYPE.a(domain.SettingType.COLOUR))
            .G(
                k_2.I()
                    .G(RouteSettingTable.STOP_ID.f())
                    .N(RouteSettingTable.STOP_ID.a(stopId)));
    Intrinsics.checkNotNullExpressionValue(where, "clause()\n               \u2026Table.stopId.eq(stopId)))");
    return queryRoutes(where);
  }

  public domain.RouteSetting findById(long rowId) {
    RouteSetting entity =
        m_2.a().a(RouteSetting.class).o(RouteSettingTable.ID.a(rowId)).l();
    // No row with this id gives null.
    return entity == null ? null : entity.toDomainSetting();
  }

  @Override
  public void insert(domain.RouteSetting obj) {
    Intrinsics.checkNotNullParameter(obj, "obj");
    // The entity carries the domain object's id as its rowId.
    FlowManager.f(RouteSetting.class)
        .B(RouteSetting.FACTORY.fromDomainSetting(obj));
  }
}
