// Stand-in for DBFlow's AlterTableMigration (DBFlow is not on Maven Central): adds columns to an existing table.
package g6;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.List;

import k6.i_2;

/**
 * Runs ALTER TABLE ... ADD COLUMN for every column added with d(type, name). Subclasses add their
 * columns in b() after calling super.b().
 */
public class a_2<T> implements Migration {
    private final Class<T> table;
    private final List<String> columnDefinitions = new ArrayList<>();

    public a_2(Class<T> table) {
        this.table = table;
    }

    /**
     * onPreMigrate(): starts a fresh column list.
     */
    @Override
    public void b() {
        columnDefinitions.clear();
    }

    /**
     * addColumn(SQLiteType, String).
     */
    public a_2<T> d(d6.c_2 type, String columnName) {
        columnDefinitions.add("`" + columnName + "` " + type.name());
        return this;
    }

    @Override
    public void migrate(i_2 database) {
        String tableName = FlowManager.f(table).a();
        for (String columnDefinition : columnDefinitions) {
            database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + columnDefinition);
        }
    }

    @Override
    public void onPostMigrate() {
        columnDefinitions.clear();
    }
}
