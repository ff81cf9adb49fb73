// Stand-in for DBFlow's Where (DBFlow is not on Maven Central): runs the finished query on the SQLite database.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.List;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * SELECT ... FROM table WHERE conditions (no WHERE without conditions), run through the table's model adapter, with every value
 * bound as a parameter.
 */
public final class Where<T> {
    private final Select select;
    private final Class<T> table;
    private final OperatorGroup conditions = OperatorGroup.clause();
    private int conditionCount;

    Where(Select select, Class<T> table) {
        this.select = select;
        this.table = table;
    }

    public Where<T> and(SQLOperator condition) {
        conditions.and(condition);
        conditionCount++;
        return this;
    }

    /**
     * Every matching row, in table order; empty, never null.
     */
    public List<T> queryList() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        List<T> models = new ArrayList<>();
        try (FlowCursor cursor = query(adapter, adapter.getDatabaseDefinition().getWritableDatabase(), "")) {
            while (cursor.moveToNext()) {
                models.add(load(adapter, cursor));
            }
        }
        return models;
    }

    /**
     * The first matching row, or null.
     */
    public T querySingle() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        try (FlowCursor cursor = query(adapter, adapter.getDatabaseDefinition().getWritableDatabase(), " LIMIT 1")) {
            return cursor.moveToFirst() ? load(adapter, cursor) : null;
        }
    }

    /**
     * Whether any row matches.
     */
    public boolean hasData(DatabaseWrapper database) {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        try (FlowCursor cursor = query(adapter, database, "")) {
            if (!cursor.moveToFirst()) {
                return false;
            }
            return !select.count || cursor.getLong(0) > 0;
        }
    }

    private FlowCursor query(ModelAdapter<T> adapter, DatabaseWrapper database, String suffix) {
        StringBuilder query = new StringBuilder("SELECT ")
                .append(select.count ? "COUNT(*)" : "*")
                .append(" FROM ").append(adapter.getTableName());
        List<String> args = new ArrayList<>();
        if (conditionCount > 0) {
            query.append(" WHERE ");
            conditions.appendConditionToQuery(query, args);
        }
        query.append(suffix);
        Cursor cursor = database.rawQuery(query.toString(), args.toArray(new String[0]));
        return new FlowCursor(cursor);
    }

    private T load(ModelAdapter<T> adapter, FlowCursor cursor) {
        T model = adapter.newInstance();
        adapter.loadFromCursor(cursor, model);
        return model;
    }
}
