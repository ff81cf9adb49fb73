// Stand-in for DBFlow's Property (DBFlow is not on Maven Central): a typed column that builds WHERE conditions.
package f6;

import e6.Operator;

public class b_2<T> implements a_2 {
    private final Class<?> table;
    private final String columnName;

    public b_2(Class<?> table, String columnName) {
        this.table = table;
        this.columnName = columnName;
    }

    public Class<?> getTable() {
        return table;
    }

    @Override
    public String getColumnName() {
        return "`" + columnName + "`";
    }

    /**
     * eq(T).
     */
    public Operator a(T value) {
        return Operator.eq(getColumnName(), value);
    }

    /**
     * isNull().
     */
    public Operator f() {
        return Operator.isNull(getColumnName());
    }
}
