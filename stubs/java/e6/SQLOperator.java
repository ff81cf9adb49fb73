// Stand-in for DBFlow's SQLOperator (DBFlow is not on Maven Central): one condition of a WHERE clause.
package e6;

import java.util.List;

public interface SQLOperator {

    /**
     * Appends this condition to the query, with ? for each value, and adds the values to args in
     * the same order.
     */
    void appendConditionToQuery(StringBuilder query, List<String> args);
}
