// Stand-in for DBFlow's OperatorGroup (DBFlow is not on Maven Central): conditions joined by AND / OR, in parentheses.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

/**
 * A parenthesised group of conditions. Each added condition is joined to the one before it by the
 * word of the method that added it, so clause().and(a).or(b) reads (a OR b).
 */
public final class OperatorGroup implements SQLOperator {
    private final List<SQLOperator> operators = new ArrayList<>();
    private final List<String> separators = new ArrayList<>();

    private OperatorGroup() {
    }

    /**
     * An empty group.
     */
    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    public OperatorGroup and(SQLOperator operator) {
        return add("AND", operator);
    }

    public OperatorGroup or(SQLOperator operator) {
        return add("OR", operator);
    }

    private OperatorGroup add(String separator, SQLOperator operator) {
        separators.add(separator);
        operators.add(operator);
        return this;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<String> args) {
        query.append('(');
        for (int i = 0; i < operators.size(); i++) {
            if (i > 0) {
                query.append(' ').append(separators.get(i)).append(' ');
            }
            operators.get(i).appendConditionToQuery(query, args);
        }
        query.append(')');
    }
}
