/*
 * Repository for Shape backed by the ApiShape table. get() looks a shape up by id and converts it
 * back into a Shape, while save() converts a Shape to ApiShape and stores it through DBFlow's
 * model adapter.
 */
package store;

import com.raizlabs.android.dbflow.config.FlowManager;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import kotlin.jvm.internal.Intrinsics;

import repository.Repository;
import shape.Shape;

public final class ShapeRepository implements Repository<String, Shape> {
    public ShapeRepository() {
    }

    @Override
    public Shape get(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        // querySingle gives null when no row matches, and that null is returned as the Shape.
        ApiShape apiShape = SQLite.select().from(ApiShape.class).where(ApiShapeAdapter.SHAPE_ID.eq(id)).querySingle();
        if (apiShape == null) {
            return null;
        }
        return apiShape.toShape();
    }

    @Override
    public void save(Shape shape) {
        Intrinsics.checkNotNullParameter(shape, "obj");
        // Shapes without a polyline are not stored.
        if (!(shape.getEncodedPolyline().length() == 0)) {
            ApiShape.Companion companion = ApiShape.Companion;
            // The model adapter's save inserts a new shapeId or updates the row that already has
            // it.
            FlowManager.getModelAdapter(ApiShape.class).save(companion.fromShape(shape));
        }
    }
}
