// Stand-in for DBFlow's DatabaseWrapper (DBFlow is not on Maven Central): wraps an open SQLiteDatabase.
package k6;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The open database the adapters, queries and migrations run against.
 */
public final class i_2 {
    private final SQLiteDatabase database;

    public i_2(SQLiteDatabase database) {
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

    public g_2 compileStatement(String query) {
        return new g_2(database.compileStatement(query));
    }
}
