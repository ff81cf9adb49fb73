// Stand-in for DBFlow's DatabaseWrapper (DBFlow is not on Maven Central): wraps an open SQLiteDatabase.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The open database the adapters, queries and migrations run against.
 */
public final class DatabaseWrapper {
    private final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    public void execSQL(String query) {
        database.execSQL(query);
    }

    /**
     * Runs a query whose values are bound to its ? placeholders.
     */
    public Cursor rawQuery(String query, String[] selectionArgs) {
        return database.rawQuery(query, selectionArgs);
    }

    public DatabaseStatement compileStatement(String query) {
        return new DatabaseStatement(database.compileStatement(query));
    }
}
