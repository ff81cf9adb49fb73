/*
 * Maps RouteSetting entities to the RouteSetting SQLite table for DBFlow: column properties used
 * in repository queries, SQL text for create, insert and update, statement binding, and cursor
 * loading. The id column is generated by AUTOINCREMENT. updateAutoIncrement copies it back into
 * rowId after an insert, and exists and getPrimaryConditionClause key every row on it. Types are
 * written and read by enum name.
 */
package storage;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class RouteSettingTable extends ModelAdapter<RouteSetting> {

  public static final Property<Long> ID = new Property<>(RouteSetting.class, "id");


  public static final Property<String> ROUTE_SHORT_NAME = new Property<>(RouteSetting.class,
      "routeShortName");


  public static final WrapperProperty<String, domain.SettingType> TYPE =
      new WrapperProperty<>(RouteSetting.class, "type");


  public static final Property<Long> STOP_ID = new Property<>(RouteSetting.class, "stopId");


  public static final Property<String> SETTINGS = new Property<>(RouteSetting.class, "settings");


  /**
   * Listed in the column order of getCreationQuery.
   */
  public static final IProperty[] ALL_PROPERTIES = {ID, ROUTE_SHORT_NAME, TYPE, STOP_ID, SETTINGS};

  public RouteSettingTable(DatabaseDefinition configHolder) {
    super(configHolder);
  }


  @Override
  public final String getUpdateStatementQuery() {
    // Six placeholders: the five columns in order, then the id for the WHERE clause, all bound by
    // bindToUpdateStatement.
    return "UPDATE `RouteSetting` SET `id`=?,`routeShortName`=?,`type`=?,`stopId`=?," +
               "`settings`=? WHERE `id`=?";
  }


  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, RouteSetting model, int start) {
    // Only four positions after start are filled, with no id, matching the four placeholders of
    // getInsertStatementQuery(), which leaves id to AUTOINCREMENT.
    databaseStatement.bindStringOrNull(start + 1, model.routeShortName);
    domain.SettingType type = model.type;
    // Types are stored by enum name. Renaming a constant leaves older rows with a name that
    // loadFromCursor turns into null.
    databaseStatement.bindStringOrNull(start + 2, type != null ? type.name() : null);
    databaseStatement.bindNumberOrNull(start + 3, model.getStopId());
    databaseStatement.bindStringOrNull(start + 4, model.getSettings());
  }


  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement, RouteSetting model) {
    // Position 1 rewrites id with its own value, and position 6 selects the row.
    databaseStatement.bindLong(1, model.getRowId());
    databaseStatement.bindStringOrNull(2, model.routeShortName);
    domain.SettingType type = model.type;
    databaseStatement.bindStringOrNull(3, type != null ? type.name() : null);
    databaseStatement.bindNumberOrNull(4, model.getStopId());
    databaseStatement.bindStringOrNull(5, model.getSettings());
    databaseStatement.bindLong(6, model.getRowId());
  }


  @Override
  public final boolean exists(RouteSetting model, DatabaseWrapper wrapper) {
    // An unsaved entity still has rowId 0, so it is reported absent without running the count
    // query.
    return model.getRowId() > 0L && SQLite.selectCountOf().from(RouteSetting.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }


  @Override
  public final OperatorGroup getPrimaryConditionClause(RouteSetting model) {
    OperatorGroup conditionGroup = OperatorGroup.clause();

    // id alone identifies a row. routeShortName, type and stopId carry no key.
    conditionGroup.and(ID.eq(model.getRowId()));


    return conditionGroup;
  }


  @Override
  public final void loadFromCursor(FlowCursor cursor, RouteSetting model) {
    model.setRowId(cursor.getLongOrDefault("id"));
    // Assigned directly, bypassing the setter's null check.
    model.routeShortName = cursor.getStringOrDefault("routeShortName");
    int columnIndex = cursor.getColumnIndex("type");
    // A missing column gives index -1. That case, SQL NULL, or a name valueOf cannot match all
    // leave type null, which getType later reports as uninitialized.
    if (columnIndex == -1 || cursor.isNull(columnIndex)) {
      model.type = null;
    } else {
      try {
        model.type = domain.SettingType.valueOf(cursor.getString(columnIndex));
      } catch (IllegalArgumentException error) {
        model.type = null;
      }

    }
    model.setStopId(cursor.getLongOrDefault("stopId"));
    model.setSettings(cursor.getStringOrDefault("settings"));
  }


  @Override
  public final RouteSetting newInstance() {
    return new RouteSetting();
  }


  @Override
  public final void updateAutoIncrement(RouteSetting model, Number newRowId) {
    // Stores the generated id so a later save of the same entity finds it through exists and
    // updates instead of inserting.
    model.setRowId(newRowId.longValue());
  }


  @Override
  public final String getTableName() {
    return "`RouteSetting`";
  }


  @Override
  public final Class<RouteSetting> getModelClass() {
    return RouteSetting.class;
  }


  @Override
  public final String getCompiledStatementQuery() {
    // Unlike getInsertStatementQuery, this names id as well, with five placeholders.
    return "INSERT INTO `RouteSetting`(`id`,`routeShortName`,`type`,`stopId`," +
               "`settings`) VALUES (?,?,?,?,?)";
  }


  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets the statement run against an existing table. There is no unique
    // constraint on route, type and stop, so the repository looks up a row before creating one.
    return ""
               + "CREATE TABLE IF NOT EXISTS `RouteSetting`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,"
               +
               " `routeShortName` TEXT, `type` TEXT, `stopId` INTEGER, `settings` TEXT)";
  }


  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `RouteSetting`(`routeShortName`,`type`,`stopId`,`settings`) VALUES " +
               "(?,?,?,?)";
  }
}
