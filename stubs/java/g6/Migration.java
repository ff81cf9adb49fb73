// Stand-in for DBFlow's Migration (DBFlow is not on Maven Central): one step run when the database is upgraded to a version.
package g6;

import k6.i_2;

public interface Migration {

    /**
     * onPreMigrate(): runs first; StopSettingSchema overrides it under this name.
     */
    void b();

    void migrate(i_2 database);

    void onPostMigrate();
}
