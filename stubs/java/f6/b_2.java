// Stand-in for DBFlow's Property (DBFlow is not on Maven Central): a typed column that builds WHERE conditions.
package f6;

import e6.Operator;

public class b_2<T> implements a_2 {
    /**
     * The column name quoted for SQL, e.g. `stopId`.
     */
    private final String columnName;

    public b_2(Class<?> table, String columnName) {
        this.columnName = "`" + columnName + "`";
    }

    /**
     * eq(T).
     */
    public Operator a(T value) {
        return Operator.eq(columnName, value);
    }

    /**
     * isNull().
     */
    public Operator f() {
        return Operator.isNull(columnName);
    }
}
