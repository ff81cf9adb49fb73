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

import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * One database file. It opens on first use: a new file gets every registered table from its
 * adapter's creation query; an older version gets any missing table, then the migrations
 * registered for each version above the old one, in version order.
 */
public final class DatabaseDefinition {
    private final Context context;
    private final String databaseName;
    private final int databaseVersion;
    private final Map<Class<?>, ModelAdapter<?>> modelAdapters = new LinkedHashMap<>();
    private final TreeMap<Integer, List<Migration>> migrations = new TreeMap<>();
    private OpenHelper openHelper;
    private DatabaseWrapper database;

    DatabaseDefinition(Context context, String databaseName, int databaseVersion) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.databaseName = databaseName;
        this.databaseVersion = databaseVersion;
    }

    synchronized void addModelAdapter(ModelAdapter<?> adapter) {
        modelAdapters.put(adapter.getModelClass(), adapter);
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
    synchronized <T> ModelAdapter<T> getModelAdapterForTable(Class<T> table) {
        return (ModelAdapter<T>) modelAdapters.get(table);
    }

    public synchronized DatabaseWrapper getWritableDatabase() {
        if (database == null) {
            openHelper = new OpenHelper();
            database = new DatabaseWrapper(openHelper.getWritableDatabase());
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
        for (ModelAdapter<?> adapter : modelAdapters.values()) {
            db.execSQL(adapter.getCreationQuery());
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
            DatabaseWrapper wrapper = new DatabaseWrapper(db);
            for (List<Migration> list : migrations.subMap(oldVersion, false, newVersion, true).values()) {
                for (Migration migration : list) {
                    migration.onPreMigrate();
                    migration.migrate(wrapper);
                    migration.onPostMigrate();
                }
            }
        }
    }
}
