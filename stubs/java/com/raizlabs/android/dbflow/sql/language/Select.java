// Stand-in for DBFlow's Select (DBFlow is not on Maven Central): the SELECT part of a query.
package com.raizlabs.android.dbflow.sql.language;

public final class Select {
    final boolean count;

    Select(boolean count) {
        this.count = count;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(this, table);
    }
}
