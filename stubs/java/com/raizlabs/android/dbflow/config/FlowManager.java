// Stand-in for DBFlow's FlowManager (DBFlow is not on Maven Central): registers the app's tables and hands out their adapters.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;

import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * With no generated holder, the app registers its database here once, e.g. in Application.onCreate:
 * <pre>
 * FlowManager.init(this, "AppDatabase", 2, RouteSettingTable.class, StopSettingTable.class,
 *         ApiTripAdapter.class, ApiShapeAdapter.class);
 * FlowManager.addMigration(2, new StopSettingSchema());
 * </pre>
 * The database file opens on first use, so migrations added right after init still run.
 */
public final class FlowManager {
    private static volatile DatabaseDefinition database;

    private FlowManager() {
    }

    /**
     * Sets up the database: each adapter class is built with its DatabaseDefinition constructor. A
     * database set up before is closed and replaced.
     */
    @SafeVarargs
    public static void init(Context context, String databaseName, int version,
                            Class<? extends ModelAdapter<?>>... adapterClasses) {
        DatabaseDefinition definition = new DatabaseDefinition(context, databaseName, version);
        for (Class<? extends ModelAdapter<?>> adapterClass : adapterClasses) {
            try {
                definition.addModelAdapter(adapterClass.getConstructor(DatabaseDefinition.class).newInstance(definition));
            } catch (NoSuchMethodException | InstantiationException | IllegalAccessException e) {
                throw new IllegalArgumentException("Cannot create model adapter " + adapterClass.getName(), e);
            } catch (InvocationTargetException e) {
                throw new IllegalArgumentException("Cannot create model adapter " + adapterClass.getName(), e.getCause());
            }
        }
        DatabaseDefinition previous;
        synchronized (FlowManager.class) {
            previous = database;
            database = definition;
        }
        if (previous != null) {
            previous.close();
        }
    }

    /**
     * Runs the migration when a database older than version is upgraded to version or above.
     */
    public static void addMigration(int version, Migration migration) {
        getDatabase().addMigration(version, migration);
    }

    public static DatabaseDefinition getDatabase() {
        DatabaseDefinition definition = database;
        if (definition == null) {
            throw new IllegalStateException("FlowManager.init has not been called");
        }
        return definition;
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        ModelAdapter<T> adapter = getDatabase().getModelAdapterForTable(table);
        if (adapter == null) {
            throw new IllegalArgumentException("No model adapter registered for " + table.getName());
        }
        return adapter;
    }
}
