// Stand-in for DBFlow's Where (DBFlow is not on Maven Central): runs the finished query on the SQLite database.
package e6;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.List;

import j6.f_2;
import k6.i_2;
import k6.j_2;

/**
 * SELECT ... FROM table WHERE conditions (no WHERE without conditions), run through the table's model adapter, with every value
 * bound as a parameter.
 */
public final class Where<T> {
    private final Select select;
    private final Class<T> table;
    private final k_2 conditions = k_2.I();
    private int conditionCount;

    Where(Select select, Class<T> table) {
        this.select = select;
        this.table = table;
    }

    /**
     * and(SQLOperator).
     */
    public Where<T> m(SQLOperator condition) {
        conditions.G(condition);
        conditionCount++;
        return this;
    }

    /**
     * queryList(): every matching row, in table order; empty, never null.
     */
    public List<T> k() {
        f_2<T> adapter = FlowManager.f(table);
        List<T> models = new ArrayList<>();
        try (j_2 cursor = query(adapter, adapter.getDatabaseDefinition().getWritableDatabase(), "")) {
            while (cursor.moveToNext()) {
                models.add(load(adapter, cursor));
            }
        }
        return models;
    }

    /**
     * querySingle(): the first matching row, or null.
     */
    public T l() {
        f_2<T> adapter = FlowManager.f(table);
        try (j_2 cursor = query(adapter, adapter.getDatabaseDefinition().getWritableDatabase(), " LIMIT 1")) {
            return cursor.moveToFirst() ? load(adapter, cursor) : null;
        }
    }

    /**
     * hasData(DatabaseWrapper): whether any row matches.
     */
    public boolean f(i_2 database) {
        f_2<T> adapter = FlowManager.f(table);
        try (j_2 cursor = query(adapter, database, "")) {
            if (!cursor.moveToFirst()) {
                return false;
            }
            return !select.count || cursor.getLong(0) > 0;
        }
    }

    private j_2 query(f_2<T> adapter, i_2 database, String suffix) {
        StringBuilder query = new StringBuilder("SELECT ")
                .append(select.count ? "COUNT(*)" : "*")
                .append(" FROM ").append(adapter.a());
        List<String> args = new ArrayList<>();
        if (conditionCount > 0) {
            query.append(" WHERE ");
            conditions.appendConditionToQuery(query, args);
        }
        query.append(suffix);
        Cursor cursor = database.rawQuery(query.toString(), args.toArray(new String[0]));
        return new j_2(cursor);
    }

    private T load(f_2<T> adapter, j_2 cursor) {
        T model = adapter.q();
        adapter.n(cursor, model);
        return model;
    }
}
