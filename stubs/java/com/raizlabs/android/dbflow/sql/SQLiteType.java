// Stand-in for DBFlow's SQLiteType (DBFlow is not on Maven Central): the column type an AlterTableMigration adds.
package com.raizlabs.android.dbflow.sql;

/**
 * SQLite column types, written into the column definition by name.
 */
public enum SQLiteType {
    TEXT
}
