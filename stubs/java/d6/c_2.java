// Stand-in for DBFlow's SQLiteType (DBFlow is not on Maven Central): the column type an AlterTableMigration adds.
package d6;

/**
 * SQLite column types, written into the column definition by name.
 */
public enum c_2 {
    TEXT
}
