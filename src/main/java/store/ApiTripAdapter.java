/*
 * DBFlow model adapter that maps ApiTrip to a six-column SQLite table keyed by tripId, with five
 * TEXT columns and the INTEGER directionId. The query getters give the CREATE, INSERT and UPDATE
 * text. The bind methods fill their placeholders from the model, and loadFromCursor copies a row
 * into an instance from newInstance(). exists() checks for a row with the model's tripId.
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
 * Maps ApiTrip to the ApiTrip table. The column order in getUpdateStatementQuery,
 * getCompiledStatementQuery and getCreationQuery must match the bind positions in
 * bindToInsertStatement and bindToUpdateStatement, and the names read in loadFromCursor.
 */
public final class ApiTripAdapter extends ModelAdapter<ApiTrip> {
    /**
     * Typed column handles for building conditions, such as TripRepository's TRIP_ID.eq(id).
     * ALL_COLUMN_PROPERTIES lists them in the same order as the table's columns.
     */
    public static final Property<String> TRIP_ID = new Property<>(ApiTrip.class, "tripId");
    public static final Property<String> ROUTE_ID = new Property<>(ApiTrip.class, "routeId");
    public static final Property<String> SHAPE_ID = new Property<>(ApiTrip.class, "shapeId");
    public static final Property<String> STOPS = new Property<>(ApiTrip.class, "stops");
    public static final Property<String> TRIP_HEADSIGN = new Property<>(ApiTrip.class, "tripHeadsign");
    public static final Property<Integer> DIRECTION_ID = new Property<>(ApiTrip.class, "directionId");
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {TRIP_ID, ROUTE_ID, SHAPE_ID, STOPS, TRIP_HEADSIGN, DIRECTION_ID};

    public ApiTripAdapter(DatabaseDefinition definition) {
        super(definition);
    }

    @Override
    public final String getUpdateStatementQuery() {
        // There are seven placeholders: six SET values, then the WHERE key. Both SET tripId and
        // WHERE tripId take the model's tripId, so an update never moves a row to a new id.
        return "UPDATE `ApiTrip` SET `tripId`=?,`routeId`=?,`shapeId`=?,`stops`=?,`tripHeadsign`=?,`directionId`=? WHERE `tripId`=?";
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, ApiTrip model, int start) {
        // Positions are offset by start and follow the INSERT column order from
        // getCompiledStatementQuery(): tripId, routeId, shapeId, stops, tripHeadsign, directionId.
        statement.bindStringOrNull(start + 1, model.tripId);
        // The id columns read the public fields directly, so a null id binds as NULL instead of
        // the checking getter throwing.
        statement.bindStringOrNull(start + 2, model.routeId);
        statement.bindStringOrNull(start + 3, model.shapeId);
        statement.bindStringOrNull(start + 4, model.getStops());
        statement.bindStringOrNull(start + 5, model.getTripHeadsign());
        // directionId is the only INTEGER column, so it is bound with bindNumberOrNull rather
        // than bindStringOrNull and read with getIntOrDefault rather than getStringOrDefault.
        statement.bindNumberOrNull(start + 6, model.getDirectionId());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, ApiTrip model) {
        // Same order as the SET list in getUpdateStatementQuery; binding starts at position 1
        // because update has no start offset.
        statement.bindStringOrNull(1, model.tripId);
        statement.bindStringOrNull(2, model.routeId);
        statement.bindStringOrNull(3, model.shapeId);
        statement.bindStringOrNull(4, model.getStops());
        statement.bindStringOrNull(5, model.getTripHeadsign());
        statement.bindNumberOrNull(6, model.getDirectionId());
        // The primary key again, for the WHERE clause.
        statement.bindStringOrNull(7, model.tripId);
    }

    @Override
    public final boolean exists(ApiTrip model, DatabaseWrapper wrapper) {
        // True when at least one row has the model's tripId.
        return SQLite.selectCountOf().from(ApiTrip.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(ApiTrip model) {
        OperatorGroup clause = OperatorGroup.clause();
        // Only tripId identifies a row; routeId and shapeId play no part in the key.
        clause.and(TRIP_ID.eq(model.tripId));
        return clause;
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, ApiTrip model) {
        // Columns are read by name, so each string must match getCreationQuery; a missing or NULL
        // text column gives null.
        model.tripId = cursor.getStringOrDefault("tripId");
        model.routeId = cursor.getStringOrDefault("routeId");
        model.shapeId = cursor.getStringOrDefault("shapeId");
        model.setStops(cursor.getStringOrDefault("stops"));
        model.setTripHeadsign(cursor.getStringOrDefault("tripHeadsign"));
        // getIntOrDefault yields an Integer, so a NULL directionId stays null on the model instead
        // of becoming 0.
        model.setDirectionId(cursor.getIntOrDefault("directionId"));
    }

    @Override
    public final ApiTrip newInstance() {
        return new ApiTrip();
    }

    @Override
    public final String getTableName() {
        return "`ApiTrip`";
    }

    @Override
    public final Class<ApiTrip> getModelClass() {
        return ApiTrip.class;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // The column order here sets the bind positions start+1 to start+6 in
        // bindToInsertStatement; there is no conflict clause, so a repeated tripId fails on the
        // primary key.
        return "INSERT INTO `ApiTrip`(`tripId`,`routeId`,`shapeId`,`stops`,`tripHeadsign`,`directionId`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS reuses an existing table as it is. PRIMARY KEY(tripId) makes a plain
        // INSERT of a known tripId fail, so repeat saves depend on the update path.
        return "CREATE TABLE IF NOT EXISTS `ApiTrip`(`tripId` TEXT, `routeId` TEXT, `shapeId` TEXT, `stops` TEXT, `tripHeadsign` TEXT, `directionId` INTEGER, PRIMARY KEY(`tripId`))";
    }
}
