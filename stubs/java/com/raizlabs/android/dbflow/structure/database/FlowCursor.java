// Stand-in for DBFlow's FlowCursor (DBFlow is not on Maven Central): reads columns by name from a query's Cursor.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * Reads a column by name. A column that is missing from the result or holds SQL NULL reads as
 * null, so nullable fields (a route setting's stopId, a trip's directionId) keep their null.
 */
public final class FlowCursor extends CursorWrapper {

    public FlowCursor(Cursor cursor) {
        super(cursor);
    }

    public Integer getIntOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return index == -1 || isNull(index) ? null : getInt(index);
    }

    public Long getLongOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return index == -1 || isNull(index) ? null : getLong(index);
    }

    public String getStringOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return index == -1 || isNull(index) ? null : getString(index);
    }
}
