/*
 * DBFlow model adapter that maps ApiShape to a two-column SQLite table keyed by shapeId. The query
 * getters give the CREATE, INSERT and UPDATE text. The bind methods fill those statements'
 * placeholders from the model, and loadFromCursor fills an instance from newInstance() with a row.
 * exists() and getPrimaryConditionClause() identify a row by shapeId alone.
 */
package store;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Maps ApiShape to the ApiShape table. The column order in getUpdateStatementQuery,
 * getCompiledStatementQuery and getCreationQuery must match the bind positions in
 * bindToInsertStatement and bindToUpdateStatement, and the names read in loadFromCursor.
 */
public final class ApiShapeAdapter extends ModelAdapter<ApiShape> {
    /**
     * Typed column handles for building conditions, as ShapeRepository does with SHAPE_ID.eq(id);
     * ALL_COLUMN_PROPERTIES lists them in table order.
     */
    public static final Property<String> SHAPE_ID = new Property<>(ApiShape.class, "shapeId");
    public static final Property<String> ENCODED_POLYLINE = new Property<>(ApiShape.class, "encodedPolyline");
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {SHAPE_ID, ENCODED_POLYLINE};

    public ApiShapeAdapter(DatabaseDefinition definition) {
        super(definition);
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Both the SET shapeId and the WHERE shapeId take the model's shapeId, so an update
        // rewrites only encodedPolyline of the row that already has that id.
        return "UPDATE `ApiShape` SET `shapeId`=?,`encodedPolyline`=? WHERE `shapeId`=?";
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, ApiShape model, int start) {
        // Positions are offset by start. shapeId comes first, then encodedPolyline, as in the
        // INSERT from getCompiledStatementQuery().
        statement.bindStringOrNull(start + 1, model.shapeId);
        statement.bindStringOrNull(start + 2, model.encodedPolyline);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, ApiShape model) {
        // Same order as the SET list in getUpdateStatementQuery; unlike insert there is no start
        // offset, so binding begins at position 1.
        statement.bindStringOrNull(1, model.shapeId);
        statement.bindStringOrNull(2, model.encodedPolyline);
        // The primary key again, for the WHERE clause.
        statement.bindStringOrNull(3, model.shapeId);
    }

    @Override
    public final boolean exists(ApiShape model, DatabaseWrapper wrapper) {
        // Counts rows matching the primary key clause; hasData is true when that count is above
        // zero.
        return SQLite.selectCountOf().from(ApiShape.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(ApiShape model) {
        OperatorGroup clause = OperatorGroup.clause();
        // Only the key column goes into the clause, so two ApiShape objects with the same shapeId
        // address the same row.
        clause.and(SHAPE_ID.eq(model.shapeId));
        return clause;
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, ApiShape model) {
        // Columns are read by name, so these strings must match getCreationQuery; a missing or
        // NULL column gives null.
        model.shapeId = cursor.getStringOrDefault("shapeId");
        model.encodedPolyline = cursor.getStringOrDefault("encodedPolyline");
    }

    @Override
    public final ApiShape newInstance() {
        return new ApiShape();
    }

    @Override
    public final String getTableName() {
        return "`ApiShape`";
    }

    @Override
    public final Class<ApiShape> getModelClass() {
        return ApiShape.class;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // There is no conflict clause, so inserting a shapeId already present fails on the primary
        // key.
        return "INSERT INTO `ApiShape`(`shapeId`,`encodedPolyline`) VALUES (?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes this safe to run repeatedly, but an existing table keeps its old
        // layout even if these columns change.
        return "CREATE TABLE IF NOT EXISTS `ApiShape`(`shapeId` TEXT, `encodedPolyline` TEXT, PRIMARY KEY(`shapeId`))";
    }
}
