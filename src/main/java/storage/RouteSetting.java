package storage;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.raizlabs.android.dbflow.structure.BaseModel;

public final class RouteSetting extends BaseModel {

  public static final Factory FACTORY = new Factory(null);


  public static final class Factory {

    private Factory() {
    }

    /**
     * The marker argument is unused. FACTORY passes null and gets the same object the private
     * constructor would build.
     */
    public Factory(DefaultConstructorMarker inserter) {
      this();
    }


    public final RouteSetting newColourSetting(String route, int colour) {
      Intrinsics.checkNotNullParameter(route, "route");
      RouteSetting entity = new RouteSetting();
      entity.setRouteShortName(route);
      entity.setType(domain.SettingType.COLOUR);
      // Colours are stored as decimal text, so 0xFF0000 becomes "16711680" and a negative ARGB
      // value such as -16777216 keeps its sign.
      entity.setSettings(Integer.toString(colour));
      return entity;
    }


    public final RouteSetting newVisibilitySetting(String route, boolean visibility) {
      Intrinsics.checkNotNullParameter(route, "route");
      RouteSetting entity = new RouteSetting();
      entity.setRouteShortName(route);
      entity.setType(domain.SettingType.VISIBILITY);
      // Visibility is stored as "true" or "false".
      entity.setSettings(String.valueOf(visibility));
      return entity;
    }


    public final RouteSetting fromDomainSetting(domain.RouteSetting domainRouteSetting) {
      Intrinsics.checkNotNullParameter(domainRouteSetting, "domainRouteSetting");
      RouteSetting entity = new RouteSetting();
      // Unlike the two builders, this copies the domain id into rowId, so the entity carries that
      // id instead of 0.
      entity.setRowId(domainRouteSetting.getId());
      entity.setRouteShortName(domainRouteSetting.getRouteShortName());
      entity.setStopId(domainRouteSetting.getStopId());
      entity.setType(domainRouteSetting.getType());
      entity.setSettings(domainRouteSetting.getSettings());
      return entity;
    }
  }

  public RouteSetting() {
  }

  private long rowId;

  /**
   * Public so RouteSettingTable can read and assign it directly. That path skips the setter's and
   * getter's null checks, so the field may hold null after loading.
   */
  public String routeShortName;

  public domain.SettingType type;

  /**
   * Null marks a route-wide setting. The repository's lookups by route match only rows whose
   * stopId is null.
   */
  private Long stopId;

  private String settings;


  public final long getRowId() {
    return rowId;
  }


  public final String getRouteShortName() {
    // When unset, Intrinsics.throwUninitializedPropertyAccessException gets the field name; null comes back only if that call returns.
    String str = routeShortName;
    if (str != null)
      return str;
    else
      Intrinsics.throwUninitializedPropertyAccessException("routeShortName");
    return null;
  }


  public final Long getStopId() {
    return stopId;
  }


  public final domain.SettingType getType() {
    domain.SettingType e2 = this.type;
    // Same unset check as getRouteShortName, here for type, which loadFromCursor leaves null for
    // names it cannot match.
    if (e2 != null)
      return e2;
    else
      Intrinsics.throwUninitializedPropertyAccessException("type");
    return null;
  }

  public final String getSettings() {
    return settings;
  }


  public final void setRowId(long j) {
    rowId = j;
  }

  public final void setRouteShortName(String str) {
    Intrinsics.checkNotNullParameter(str, "<set-?>");
    routeShortName = str;
  }

  public final void setStopId(Long l) {
    stopId = l;
  }

  public final void setType(domain.SettingType e2) {
    Intrinsics.checkNotNullParameter(e2, "<set-?>");
    type = e2;
  }

  public final void setSettings(String str) {
    settings = str;
  }


  public final domain.RouteSetting toDomainSetting() {
    // This goes through the getters, so an unset name or type reaches Intrinsics.throwUninitializedPropertyAccessException before the object
    // is built.
    domain.RouteSetting routeSetting = new domain.RouteSetting(getRouteShortName(), getType());
    routeSetting.setId(rowId);
    routeSetting.setStopId(stopId);
    routeSetting.setSettings(settings);
    return routeSetting;
  }
}
