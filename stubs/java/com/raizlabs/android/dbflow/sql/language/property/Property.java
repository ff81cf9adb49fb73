// Stand-in for DBFlow's Property (DBFlow is not on Maven Central): a typed column that builds WHERE conditions.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty {
    /**
     * The column name quoted for SQL, e.g. `stopId`.
     */
    private final String columnName;

    public Property(Class<?> table, String columnName) {
        this.columnName = "`" + columnName + "`";
    }

    public Operator eq(T value) {
        return Operator.eq(columnName, value);
    }

    public Operator isNull() {
        return Operator.isNull(columnName);
    }
}
