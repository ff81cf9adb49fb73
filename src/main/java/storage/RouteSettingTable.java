package storage;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import e6.k_2;
import e6.m_2;

import k6.i_2;
import k6.j_2;

public final class RouteSettingTable extends j6.f_2<RouteSetting> {

  public static final f6.b_2<Long> ID = new f6.b_2<>(RouteSetting.class, "id");


  public static final f6.b_2<String> ROUTE_SHORT_NAME = new f6.b_2<>(RouteSetting.class,
      "routeShortName");


  public static final f6.c_2<String, domain.SettingType> TYPE =
      new f6.c_2<>(RouteSetting.class, "type");


  public static final f6.b_2<Long> STOP_ID = new f6.b_2<>(RouteSetting.class, "stopId");


  public static final f6.b_2<String> SETTINGS = new f6.b_2<>(RouteSetting.class, "settings");


  public static final f6.a_2[] ALL_PROPERTIES = {ID, ROUTE_SHORT_NAME, TYPE, STOP_ID, SETTINGS};

  public RouteSettingTable(DatabaseDefinition configHolder) {
    super(configHolder);
  }


  @Override
  public final String A() {
    // id appears twice, once in SET and once in WHERE; c fills positions 1 and 6 with it.
    return "UPDATE `RouteSetting` SET `id`=?,`routeShortName`=?,`type`=?,`stopId`=?," +
               "`settings`=? WHERE `id`=?";
  }


  @Override
  public final void b(k6.g_2 databaseStatement, RouteSetting model, int start) {
    // Only four positions after start are filled, with no id, matching the four placeholders of
    // w(), which leaves id to AUTOINCREMENT.
    databaseStatement.f(start + 1, model.routeShortName);
    domain.SettingType type = model.type;
    // Types are stored by enum name. Renaming a constant leaves older rows with a name that n
    // turns into null.
    databaseStatement.f(start + 2, type != null ? type.name() : null);
    databaseStatement.g(start + 3, model.getStopId());
    databaseStatement.f(start + 4, model.getSettings());
  }


  @Override
  public final void c(k6.g_2 databaseStatement, RouteSetting model) {
    databaseStatement.d(1, model.getRowId());
    databaseStatement.f(2, model.routeShortName);
    domain.SettingType type = model.type;
    databaseStatement.f(3, type != null ? type.name() : null);
    databaseStatement.g(4, model.getStopId());
    databaseStatement.f(5, model.getSettings());
    databaseStatement.d(6, model.getRowId());
  }


  @Override
  public final boolean f(RouteSetting model, i_2 wrapper) {
    // A rowId of 0 or less returns false without querying, so new entities count as absent.
    return model.getRowId() > 0L && m_2.b().a(RouteSetting.class).o(k(model)).f(wrapper);
  }


  @Override
  public final k_2 k(RouteSetting model) {
    k_2 conditionGroup = k_2.I();

    conditionGroup.G(ID.a(model.getRowId()));


    return conditionGroup;
  }


  @Override
  public final void n(j_2 cursor, RouteSetting model) {
    model.setRowId(cursor.j("id"));
    model.routeShortName = cursor.n("routeShortName");
    // A missing column (-1), a SQL NULL or an unknown name all leave type null instead of failing.
    int columnIndex = cursor.getColumnIndex("type");
    if (columnIndex == -1 || cursor.isNull(columnIndex)) {
      model.type = null;
    } else {
      try {
        model.type = domain.SettingType.valueOf(cursor.getString(columnIndex));
      } catch (IllegalArgumentException error) {
        model.type = null;
      }

    }
    model.setStopId(cursor.j("stopId"));
    model.setSettings(cursor.n("settings"));
  }


  @Override
  public final RouteSetting q() {
    return new RouteSetting();
  }


  @Override
  public final void E(RouteSetting model, Number newRowId) {
    // The key generated on insert is written back into the entity.
    model.setRowId(newRowId.longValue());
  }


  @Override
  public final String a() {
    return "`RouteSetting`";
  }


  @Override
  public final Class<RouteSetting> h() {
    return RouteSetting.class;
  }


  @Override
  public final String s() {
    return "INSERT INTO `RouteSetting`(`id`,`routeShortName`,`type`,`stopId`," +
               "`settings`) VALUES (?,?,?,?,?)";
  }


  @Override
  public final String t() {
    return ""
               + "CREATE TABLE IF NOT EXISTS `RouteSetting`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,"
               +
               " `routeShortName` TEXT, `type` TEXT, `stopId` INTEGER, `settings` TEXT)";
  }


  @Override
  public final String w() {
    return "INSERT INTO `RouteSetting`(`routeShortName`,`type`,`stopId`,`settings`) VALUES " +
               "(?,?,?,?)";
  }
}
