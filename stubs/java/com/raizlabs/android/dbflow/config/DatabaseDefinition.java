// Stand-in for DBFlow's DatabaseDefinition (DBFlow is not on Maven Central): the app's SQLite database, its tables and migrations.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import g6.Migration;
import j6.f_2;
import k6.i_2;

/**
 * One database file. It opens on first use: a new file gets every registered table from its
 * adapter's creation query; an older version gets any missing table, then the migrations
 * registered for each version above the old one, in version order.
 */
public final class DatabaseDefinition {
    private final Context context;
    private final String databaseName;
    private final int databaseVersion;
    private final Map<Class<?>, f_2<?>> modelAdapters = new LinkedHashMap<>();
    private final TreeMap<Integer, List<Migration>> migrations = new TreeMap<>();
    private OpenHelper openHelper;
    private i_2 database;

    DatabaseDefinition(Context context, String databaseName, int databaseVersion) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.databaseName = databaseName;
        this.databaseVersion = databaseVersion;
    }

    synchronized void addModelAdapter(f_2<?> adapter) {
        modelAdapters.put(adapter.h(), adapter);
    }

    synchronized void addMigration(int version, Migration migration) {
        List<Migration> list = migrations.get(version);
        if (list == null) {
            list = new ArrayList<>();
            migrations.put(version, list);
        }
        list.add(migration);
    }

    @SuppressWarnings("unchecked")
    synchronized <T> f_2<T> getModelAdapterForTable(Class<T> table) {
        return (f_2<T>) modelAdapters.get(table);
    }

    public synchronized i_2 getWritableDatabase() {
        if (database == null) {
            openHelper = new OpenHelper();
            database = new i_2(openHelper.getWritableDatabase());
        }
        return database;
    }

    /**
     * Closes the database; the next use opens it again.
     */
    public synchronized void close() {
        if (openHelper != null) {
            openHelper.close();
        }
        openHelper = null;
        database = null;
    }

    private void createTables(SQLiteDatabase db) {
        for (f_2<?> adapter : modelAdapters.values()) {
            db.execSQL(adapter.t());
        }
    }

    private final class OpenHelper extends SQLiteOpenHelper {

        OpenHelper() {
            super(context, databaseName, null, databaseVersion);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createTables(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            createTables(db);
            i_2 wrapper = new i_2(db);
            for (List<Migration> list : migrations.subMap(oldVersion, false, newVersion, true).values()) {
                for (Migration migration : list) {
                    migration.b();
                    migration.migrate(wrapper);
                    migration.onPostMigrate();
                }
            }
        }
    }
}
