// Stand-in for DBFlow's From (DBFlow is not on Maven Central): the table a query reads.
package com.raizlabs.android.dbflow.sql.language;

public final class From<T> {
    private final Select select;
    private final Class<T> table;

    From(Select select, Class<T> table) {
        this.select = select;
        this.table = table;
    }

    /**
     * The conditions are joined by AND.
     */
    public Where<T> where(SQLOperator... conditions) {
        Where<T> where = new Where<>(select, table);
        for (SQLOperator condition : conditions) {
            where.and(condition);
        }
        return where;
    }
}
