// Stand-in for DBFlow's AlterTableMigration (DBFlow is not on Maven Central): adds columns to an existing table.
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.SQLiteType;

import java.util.ArrayList;
import java.util.List;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Runs ALTER TABLE ... ADD COLUMN for every column added with addColumn(type, name). Subclasses add
 * their columns in onPreMigrate() after calling super.onPreMigrate().
 */
public class AlterTableMigration<T> implements Migration {
    private final Class<T> table;
    private final List<String> columnDefinitions = new ArrayList<>();

    public AlterTableMigration(Class<T> table) {
        this.table = table;
    }

    /**
     * Starts a fresh column list.
     */
    @Override
    public void onPreMigrate() {
        columnDefinitions.clear();
    }

    public AlterTableMigration<T> addColumn(SQLiteType type, String columnName) {
        columnDefinitions.add("`" + columnName + "` " + type.name());
        return this;
    }

    @Override
    public void migrate(DatabaseWrapper database) {
        String tableName = FlowManager.getModelAdapter(table).getTableName();
        for (String columnDefinition : columnDefinitions) {
            database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + columnDefinition);
        }
    }

    @Override
    public void onPostMigrate() {
        columnDefinitions.clear();
    }
}
