package local;

import android.database.Cursor;

import repository.Repository;
import shape.Shape;

/**
 * Shapes of the transit database, by shape id.
 */
public final class LocalShapeRepository implements Repository<String, Shape> {
    private final TransitDatabase transitDatabase;

    public LocalShapeRepository(TransitDatabase transitDatabase) {
        this.transitDatabase = transitDatabase;
    }

    /**
     * The shape with this id, or null.
     */
    @Override
    public Shape get(String shapeId) {
        try (Cursor cursor = transitDatabase.getDatabase().rawQuery(
                "SELECT encoded_polyline FROM shapes WHERE shape_id = ?", new String[]{shapeId})) {
            return cursor.moveToFirst() ? new Shape(shapeId, cursor.getString(0)) : null;
        }
    }

    /**
     * Static data cannot be written.
     */
    @Override
    public void save(Shape shape) {
        throw new UnsupportedOperationException("The transit database is read-only");
    }
}
