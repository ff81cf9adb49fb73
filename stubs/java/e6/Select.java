// Stand-in for DBFlow's Select (DBFlow is not on Maven Central): the SELECT part of a query.
package e6;

public final class Select {
    final boolean count;

    Select(boolean count) {
        this.count = count;
    }

    /**
     * from(Class).
     */
    public <T> From<T> a(Class<T> table) {
        return new From<>(this, table);
    }
}
