// Stand-in for DBFlow's DatabaseStatement (DBFlow is not on Maven Central): binds values to a compiled SQLiteStatement.
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteStatement;

/**
 * A compiled insert or update statement. Positions start at 1.
 */
public final class DatabaseStatement {
    private final SQLiteStatement statement;

    public DatabaseStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    /**
     * bindStringOrNull: a null value binds SQL NULL.
     */
    public void bindStringOrNull(int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * bindNumberOrNull: a null value binds SQL NULL, floating-point numbers bind as REAL and all
     * others as INTEGER.
     */
    public void bindNumberOrNull(int index, Number value) {
        if (value == null) {
            statement.bindNull(index);
        } else if (value instanceof Double || value instanceof Float) {
            statement.bindDouble(index, value.doubleValue());
        } else {
            statement.bindLong(index, value.longValue());
        }
    }

    /**
     * Returns the row id of the inserted row, or -1 when nothing was inserted.
     */
    public long executeInsert() {
        return statement.executeInsert();
    }

    /**
     * Returns the number of rows changed.
     */
    public long executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    public void close() {
        statement.close();
    }
}
