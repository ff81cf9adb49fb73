package storage;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public final class StopSettingSchema extends AlterTableMigration<StopSetting> {

  public StopSettingSchema() {
    super(StopSetting.class);
  }

  // Adds the text column "name" to the StopSetting table.
  @Override
  public void onPreMigrate() {
    // The parent's columns come first, then the extra text column.
    super.onPreMigrate();
    addColumn(SQLiteType.TEXT, "name");
  }
}
