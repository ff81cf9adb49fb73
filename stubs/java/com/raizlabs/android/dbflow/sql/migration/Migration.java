// Stand-in for DBFlow's Migration (DBFlow is not on Maven Central): one step run when the database is upgraded to a version.
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public interface Migration {

    /**
     * Runs first.
     */
    void onPreMigrate();

    void migrate(DatabaseWrapper database);

    void onPostMigrate();
}
