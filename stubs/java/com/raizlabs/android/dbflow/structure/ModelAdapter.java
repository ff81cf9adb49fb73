// Stand-in for DBFlow's ModelAdapter (DBFlow is not on Maven Central): the SQL and bindings of one table, and save().
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * One table's adapter. Subclasses give its SQL and bind or load a model; save inserts the
 * model or, when a row with its primary key exists, updates that row.
 */
public abstract class ModelAdapter<T> {
    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public DatabaseDefinition getDatabaseDefinition() {
        return databaseDefinition;
    }

    /**
     * getTableName(), quoted.
     */
    public abstract String getTableName();

    /**
     * UPDATE ... WHERE primary key, bound by bindToUpdateStatement.
     */
    public abstract String getUpdateStatementQuery();

    /**
     * Fills the placeholders of getInsertStatementQuery()
     * from start + 1.
     */
    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    /**
     * Fills the placeholders of getUpdateStatementQuery().
     */
    public abstract void bindToUpdateStatement(DatabaseStatement statement, T model);

    /**
     * Receives the row id of an inserted row.
     */
    public void updateAutoIncrement(T model, Number id) {
    }

    public abstract boolean exists(T model, DatabaseWrapper database);

    public abstract Class<T> getModelClass();

    public abstract OperatorGroup getPrimaryConditionClause(T model);

    public abstract void loadFromCursor(FlowCursor cursor, T model);

    public abstract T newInstance();

    /**
     * INSERT of every column.
     */
    public abstract String getCompiledStatementQuery();

    public abstract String getCreationQuery();

    /**
     * The INSERT that bindToInsertStatement binds. Tables whose key is not
     * generated insert every column, as getCompiledStatementQuery() does.
     */
    public String getInsertStatementQuery() {
        return getCompiledStatementQuery();
    }

    /**
     * Updates the model's row when it exists, else inserts it and passes the new row
     * id to updateAutoIncrement. Returns whether a row was written.
     */
    public boolean save(T model) {
        DatabaseWrapper database = databaseDefinition.getWritableDatabase();
        return exists(model, database) ? update(model, database) : insert(model, database);
    }

    private boolean insert(T model, DatabaseWrapper database) {
        DatabaseStatement statement = database.compileStatement(getInsertStatementQuery());
        try {
            bindToInsertStatement(statement, model, 0);
            long id = statement.executeInsert();
            if (id > -1) {
                updateAutoIncrement(model, id);
            }
            return id > -1;
        } finally {
            statement.close();
        }
    }

    private boolean update(T model, DatabaseWrapper database) {
        DatabaseStatement statement = database.compileStatement(getUpdateStatementQuery());
        try {
            bindToUpdateStatement(statement, model);
            return statement.executeUpdateDelete() > 0;
        } finally {
            statement.close();
        }
    }
}
