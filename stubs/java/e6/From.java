// Stand-in for DBFlow's From (DBFlow is not on Maven Central): the table a query reads.
package e6;

public final class From<T> {
    private final Select select;
    private final Class<T> table;

    From(Select select, Class<T> table) {
        this.select = select;
        this.table = table;
    }

    /**
     * where(SQLOperator...): the conditions are joined by AND.
     */
    public Where<T> o(SQLOperator... conditions) {
        Where<T> where = new Where<>(select, table);
        for (SQLOperator condition : conditions) {
            where.m(condition);
        }
        return where;
    }
}
