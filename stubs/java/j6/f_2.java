// Stand-in for DBFlow's ModelAdapter (DBFlow is not on Maven Central): the SQL and bindings of one table, and save().
package j6;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import e6.k_2;
import k6.g_2;
import k6.i_2;
import k6.j_2;

/**
 * One table's adapter. Subclasses give its SQL and bind or load a model; save (B) inserts the
 * model or, when a row with its primary key exists, updates that row.
 */
public abstract class f_2<T> {
    private final DatabaseDefinition databaseDefinition;

    public f_2(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public DatabaseDefinition getDatabaseDefinition() {
        return databaseDefinition;
    }

    /**
     * getTableName(), quoted.
     */
    public abstract String a();

    /**
     * getUpdateStatementQuery(): UPDATE ... WHERE primary key, bound by c.
     */
    public abstract String A();

    /**
     * bindToInsertStatement(statement, model, start): fills the placeholders of w() from
     * start + 1.
     */
    public abstract void b(g_2 statement, T model, int start);

    /**
     * bindToUpdateStatement(statement, model): fills the placeholders of A().
     */
    public abstract void c(g_2 statement, T model);

    /**
     * updateAutoIncrement(model, id): receives the row id of an inserted row.
     */
    public void E(T model, Number id) {
    }

    /**
     * exists(model, database).
     */
    public abstract boolean f(T model, i_2 database);

    /**
     * getModelClass().
     */
    public abstract Class<T> h();

    /**
     * getPrimaryConditionClause(model).
     */
    public abstract k_2 k(T model);

    /**
     * loadFromCursor(cursor, model).
     */
    public abstract void n(j_2 cursor, T model);

    /**
     * newInstance().
     */
    public abstract T q();

    /**
     * getCompiledStatementQuery(): INSERT of every column.
     */
    public abstract String s();

    /**
     * getCreationQuery().
     */
    public abstract String t();

    /**
     * getInsertStatementQuery(): the INSERT that b binds. Tables whose key is not generated insert
     * every column, as s() does.
     */
    public String w() {
        return s();
    }

    /**
     * save(model): updates the model's row when it exists, else inserts it and passes the new row
     * id to E. Returns whether a row was written.
     */
    public boolean B(T model) {
        i_2 database = databaseDefinition.getWritableDatabase();
        return f(model, database) ? update(model, database) : insert(model, database);
    }

    private boolean insert(T model, i_2 database) {
        g_2 statement = database.compileStatement(w());
        try {
            b(statement, model, 0);
            long id = statement.executeInsert();
            if (id > -1) {
                E(model, id);
            }
            return id > -1;
        } finally {
            statement.close();
        }
    }

    private boolean update(T model, i_2 database) {
        g_2 statement = database.compileStatement(A());
        try {
            c(statement, model);
            return statement.executeUpdateDelete() > 0;
        } finally {
            statement.close();
        }
    }
}
