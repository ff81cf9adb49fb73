// Stand-in for DBFlow's Operator (DBFlow is not on Maven Central): a column compared with a value, or tested for NULL.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * A single condition on one column. Values are bound as parameters: an enum binds its name (the
 * adapters store enums by name), a boolean binds 1 or 0, anything else its string form, which
 * SQLite converts for INTEGER columns.
 */
public final class Operator implements SQLOperator {
    private final String columnName;
    private final boolean isNullTest;
    private final Object value;

    private Operator(String columnName, boolean isNullTest, Object value) {
        this.columnName = columnName;
        this.isNullTest = isNullTest;
        this.value = value;
    }

    /**
     * `column` = value. A null value gives `column` = NULL, which matches no row.
     */
    public static Operator eq(String columnName, Object value) {
        return new Operator(columnName, false, value);
    }

    /**
     * `column` IS NULL.
     */
    public static Operator isNull(String columnName) {
        return new Operator(columnName, true, null);
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<String> args) {
        query.append(columnName);
        if (isNullTest) {
            query.append(" IS NULL");
        } else if (value == null) {
            query.append(" = NULL");
        } else {
            query.append(" = ?");
            args.add(toArgument(value));
        }
    }

    private static String toArgument(Object value) {
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? "1" : "0";
        }
        return String.valueOf(value);
    }
}
