// Stand-in for DBFlow's SQLite query entry point (DBFlow is not on Maven Central): starts SELECT queries.
package com.raizlabs.android.dbflow.sql.language;

public final class SQLite {

    private SQLite() {
    }

    /**
     * SELECT * (whole rows, loaded into models).
     */
    public static Select select() {
        return new Select(false);
    }

    /**
     * SELECT COUNT(*).
     */
    public static Select selectCountOf() {
        return new Select(true);
    }
}
