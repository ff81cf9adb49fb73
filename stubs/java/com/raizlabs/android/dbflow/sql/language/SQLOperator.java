// Stand-in for DBFlow's SQLOperator (DBFlow is not on Maven Central): one condition of a WHERE clause.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {

    /**
     * Appends this condition to the query, with ? for each value, and adds the values to args in
     * the same order.
     */
    void appendConditionToQuery(StringBuilder query, List<String> args);
}
