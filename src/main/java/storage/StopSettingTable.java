/*
 * Maps StopSetting entities to the StopSetting SQLite table for DBFlow, keyed by the caller's stop
 * id rather than a generated one, so each stop has at most one row. Insert and update bind all
 * three columns in the order of their SQL text, and loading copies each column back through the
 * setters. The name column is in the creation query, and StopSettingSchema adds it to tables that
 * lack it.
 */
package storage;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class StopSettingTable extends ModelAdapter<StopSetting> {

  public static final Property<Long> STOP_ID = new Property<>(StopSetting.class, "stopId");


  public static final Property<Integer> COLOUR = new Property<>(StopSetting.class, "colour");


  public static final Property<String> NAME = new Property<>(StopSetting.class, "name");


  public static final IProperty[] ALL_PROPERTIES = {STOP_ID, COLOUR, NAME};

  public StopSettingTable(DatabaseDefinition configHolder) {
    super(configHolder);
  }


  @Override
  public final String getUpdateStatementQuery() {
    // Four placeholders: stopId, colour and name to set, then stopId again for the WHERE clause.
    return "UPDATE `StopSetting` SET `stopId`=?,`colour`=?,`name`=? WHERE `stopId`=?";
  }


  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, StopSetting model, int start) {
    // stopId is bound as given, since the table has no AUTOINCREMENT to generate it.
    databaseStatement.bindLong(start + 1, model.getStopId());
    databaseStatement.bindNumberOrNull(start + 2, model.getColour());
    databaseStatement.bindStringOrNull(start + 3, model.getName());
  }


  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement, StopSetting model) {
    databaseStatement.bindLong(1, model.getStopId());
    databaseStatement.bindNumberOrNull(2, model.getColour());
    databaseStatement.bindStringOrNull(3, model.getName());
    // Position 4 feeds the WHERE clause and must stay last to match getUpdateStatementQuery().
    databaseStatement.bindLong(4, model.getStopId());
  }


  @Override
  public final boolean exists(StopSetting model, DatabaseWrapper wrapper) {
    // There is no zero shortcut as in RouteSettingTable. stopId is supplied by the caller, so
    // every check runs the count query.
    return SQLite.selectCountOf().from(StopSetting.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }


  @Override
  public final OperatorGroup getPrimaryConditionClause(StopSetting model) {
    OperatorGroup conditionGroup = OperatorGroup.clause();

    // The primary key is stopId alone, matching PRIMARY KEY(`stopId`) in getCreationQuery.
    conditionGroup.and(STOP_ID.eq(model.getStopId()));


    return conditionGroup;
  }


  @Override
  public final void loadFromCursor(FlowCursor cursor, StopSetting model) {
    model.setStopId(cursor.getLongOrDefault("stopId"));
    model.setColour(cursor.getIntOrDefault("colour"));
    model.setName(cursor.getStringOrDefault("name"));
  }


  @Override
  public final StopSetting newInstance() {
    return new StopSetting();
  }


  @Override
  public final String getTableName() {
    return "`StopSetting`";
  }


  @Override
  public final Class<StopSetting> getModelClass() {
    return StopSetting.class;
  }


  @Override
  public final String getCompiledStatementQuery() {
    // All three columns, including the key, are inserted.
    return "INSERT INTO `StopSetting`(`stopId`,`colour`,`name`) VALUES (?,?,?)";
  }


  @Override
  public final String getCreationQuery() {
    // colour and name are nullable, and stopId is the primary key.
    return ""
               + "CREATE TABLE IF NOT EXISTS `StopSetting`"
               + "(`stopId` INTEGER, `colour` INTEGER,"
               + " `name` TEXT, PRIMARY KEY(`stopId`))";
  }
}
