package store;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import e6.k_2;
import e6.m_2;

import k6.i_2;
import k6.j_2;

/**
 * Maps ApiTrip to the ApiTrip table. The column order in A, s and t must match the bind positions
 * in b and c, and the names read in n.
 */
public final class ApiTripAdapter extends j6.f_2<ApiTrip> {
    public static final f6.b_2<String> TRIP_ID = new f6.b_2<>(ApiTrip.class, "tripId");
    public static final f6.b_2<String> ROUTE_ID = new f6.b_2<>(ApiTrip.class, "routeId");
    public static final f6.b_2<String> SHAPE_ID = new f6.b_2<>(ApiTrip.class, "shapeId");
    public static final f6.b_2<String> STOPS = new f6.b_2<>(ApiTrip.class, "stops");
    public static final f6.b_2<String> TRIP_HEADSIGN = new f6.b_2<>(ApiTrip.class, "tripHeadsign");
    public static final f6.b_2<Integer> DIRECTION_ID = new f6.b_2<>(ApiTrip.class, "directionId");
    public static final f6.a_2[] ALL_COLUMN_PROPERTIES = {TRIP_ID, ROUTE_ID, SHAPE_ID, STOPS, TRIP_HEADSIGN, DIRECTION_ID};

    public ApiTripAdapter(DatabaseDefinition definition) {
        super(definition);
    }

    @Override
    public final String A() {
        return "UPDATE `ApiTrip` SET `tripId`=?,`routeId`=?,`shapeId`=?,`stops`=?,`tripHeadsign`=?,`directionId`=? WHERE `tripId`=?";
    }

    @Override
    public final void b(k6.g_2 statement, ApiTrip model, int start) {
        // Positions are offset by start and follow the INSERT column order from s(): tripId,
        // routeId, shapeId, stops, tripHeadsign, directionId.
        statement.f(start + 1, model.tripId);
        statement.f(start + 2, model.routeId);
        statement.f(start + 3, model.shapeId);
        statement.f(start + 4, model.getStops());
        statement.f(start + 5, model.getTripHeadsign());
        // directionId is the only INTEGER column, so it is bound with g rather than f and read
        // with d rather than n.
        statement.g(start + 6, model.getDirectionId());
    }

    @Override
    public final void c(k6.g_2 statement, ApiTrip model) {
        statement.f(1, model.tripId);
        statement.f(2, model.routeId);
        statement.f(3, model.shapeId);
        statement.f(4, model.getStops());
        statement.f(5, model.getTripHeadsign());
        statement.g(6, model.getDirectionId());
        // The primary key again, for the WHERE clause.
        statement.f(7, model.tripId);
    }

    @Override
    public final boolean f(ApiTrip model, i_2 wrapper) {
        return m_2.b().a(ApiTrip.class).o(k(model)).f(wrapper);
    }

    @Override
    public final k_2 k(ApiTrip model) {
        k_2 clause = k_2.I();
        // Rows are matched on tripId alone, the table's primary key.
        clause.G(TRIP_ID.a(model.tripId));
        return clause;
    }

    @Override
    public final void n(j_2 cursor, ApiTrip model) {
        // The ids are written straight to the fields, so NULL columns make the matching getters
        // throw later.
        model.tripId = cursor.n("tripId");
        model.routeId = cursor.n("routeId");
        model.shapeId = cursor.n("shapeId");
        model.setStops(cursor.n("stops"));
        model.setTripHeadsign(cursor.n("tripHeadsign"));
        model.setDirectionId(cursor.d("directionId"));
    }

    @Override
    public final ApiTrip q() {
        return new ApiTrip();
    }

    @Override
    public final String a() {
        return "`ApiTrip`";
    }

    @Override
    public final Class<ApiTrip> h() {
        return ApiTrip.class;
    }

    @Override
    public final String s() {
        return "INSERT INTO `ApiTrip`(`tripId`,`routeId`,`shapeId`,`stops`,`tripHeadsign`,`directionId`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String t() {
        return "CREATE TABLE IF NOT EXISTS `ApiTrip`(`tripId` TEXT, `routeId` TEXT, `shapeId` TEXT, `stops` TEXT, `tripHeadsign` TEXT, `directionId` INTEGER, PRIMARY KEY(`tripId`))";
    }
}
