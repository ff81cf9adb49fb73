package storage;

import com.raizlabs.android.dbflow.config.FlowManager;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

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
  private final List<domain.RouteSetting> queryRoutes(OperatorGroup where) {
    // An empty result gives an empty list. Each entity is converted in query order.
    List<RouteSetting> entityList = SQLite.select().from(RouteSetting.class).where(where).queryList();
    List<domain.RouteSetting> domainList = new ArrayList<>();
    Intrinsics.checkNotNullExpressionValue(entityList, "select()\n               \u2026             .queryList()");
    for (RouteSetting entity : entityList)
      domainList.add(entity.toDomainSetting());
    return domainList;
  }


  private final RouteSetting findColourSetting(String route) {
    // Only route-wide rows match. querySingle yields the first matching row, or null when there is
    // none.
    return SQLite.select()
               .from(RouteSetting.class)
               .where(RouteSettingTable.ROUTE_SHORT_NAME.eq(route))
               .and(RouteSettingTable.STOP_ID.isNull())
               .and(RouteSettingTable.TYPE.eq(domain.SettingType.COLOUR))
               .querySingle();
  }


  private final RouteSetting findVisibilitySetting(String route) {
    return SQLite.select()
               .from(RouteSetting.class)
               .where(RouteSettingTable.ROUTE_SHORT_NAME.eq(route))
               .and(RouteSettingTable.STOP_ID.isNull())
               .and(RouteSettingTable.TYPE.eq(domain.SettingType.VISIBILITY))
               .querySingle();
  }


  @Override
  public void setColour(String route, int colour) {
    Intrinsics.checkNotNullParameter(route, "route");
    RouteSetting entity = findColourSetting(route);
    // An existing row keeps its rowId, and only its settings text changes.
    if (entity != null) {
      entity.setSettings(Integer.toString(colour));
    } else {
      entity = RouteSetting.FACTORY.newColourSetting(route, colour);
    }
    // A new entity has rowId 0, which RouteSettingTable.exists treats as absent, so save inserts
    // it. A found entity has a positive rowId, so its row is updated.
    entity.save();
  }


  @Override
  public domain.RouteSetting getColour(String route) {
    Intrinsics.checkNotNullParameter(route, "route");
    RouteSetting entity = findColourSetting(route);

    return entity != null ? entity.toDomainSetting() : null;
  }


  @Override
  public List<domain.RouteSetting> getVisibilitySettings(long stopId) {
    // The inner clause groups the OR. For stop 42 this reads TYPE = VISIBILITY AND (stopId IS NULL
    // OR stopId = 42), returning route-wide rows and rows for stop 42 but none for other stops.
    OperatorGroup where =
        OperatorGroup.clause()
            .and(RouteSettingTable.TYPE.eq(domain.SettingType.VISIBILITY))
            .and(
                OperatorGroup.clause()
                    .and(RouteSettingTable.STOP_ID.isNull())
                    .or(RouteSettingTable.STOP_ID.eq(stopId)));
    Intrinsics.checkNotNullExpressionValue(where, "clause()\n               \u2026Table.stopId.eq(stopId)))");
    return queryRoutes(where);
  }


  @Override
  public void setVisibility(String route, boolean visible) {
    Intrinsics.checkNotNullParameter(route, "route");
    RouteSetting entity = findVisibilitySetting(route);
    if (entity != null) {
      entity.setSettings(String.valueOf(visible));
    } else {
      entity = RouteSetting.FACTORY.newVisibilitySetting(route, visible);
    }
    entity.save();
  }


  // Generic lookup by id; the id must be a number.
  @Override
  public Object findById(Object id) {
    // Delegates to findById(long). A null id fails with NullPointerException when unboxed, and a
    // non-numeric one fails with ClassCastException.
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
    // Same grouping as getVisibilitySettings, for colour rows.
    OperatorGroup where =
        OperatorGroup.clause()
            .and(RouteSettingTable.TYPE.eq(domain.SettingType.COLOUR))
            .and(
                OperatorGroup.clause()
                    .and(RouteSettingTable.STOP_ID.isNull())
                    .or(RouteSettingTable.STOP_ID.eq(stopId)));
    Intrinsics.checkNotNullExpressionValue(where, "clause()\n               \u2026Table.stopId.eq(stopId)))");
    return queryRoutes(where);
  }

  public domain.RouteSetting findById(long rowId) {
    RouteSetting entity =
        SQLite.select().from(RouteSetting.class).where(RouteSettingTable.ID.eq(rowId)).querySingle();
    return entity == null ? null : entity.toDomainSetting();
  }

  @Override
  public void insert(domain.RouteSetting obj) {
    Intrinsics.checkNotNullParameter(obj, "obj");
    // The entity keeps the domain id as rowId, so save updates the row with that id when it exists
    // and inserts otherwise.
    FlowManager.getModelAdapter(RouteSetting.class)
        .save(RouteSetting.FACTORY.fromDomainSetting(obj));
  }
}
