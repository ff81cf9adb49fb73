// Stand-in for DBFlow's FlowCursor (DBFlow is not on Maven Central): reads columns by name from a query's Cursor.
package k6;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * Reads a column by name. A column that is missing from the result or holds SQL NULL reads as
 * null, so nullable fields (a route setting's stopId, a trip's directionId) keep their null.
 */
public final class j_2 extends CursorWrapper {

    public j_2(Cursor cursor) {
        super(cursor);
    }

    /**
     * getIntOrDefault.
     */
    public Integer d(String columnName) {
        int index = getColumnIndex(columnName);
        return index == -1 || isNull(index) ? null : getInt(index);
    }

    /**
     * getLongOrDefault.
     */
    public Long j(String columnName) {
        int index = getColumnIndex(columnName);
        return index == -1 || isNull(index) ? null : getLong(index);
    }

    /**
     * getStringOrDefault.
     */
    public String n(String columnName) {
        int index = getColumnIndex(columnName);
        return index == -1 || isNull(index) ? null : getString(index);
    }
}
