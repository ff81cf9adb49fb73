package store;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import e6.k_2;
import e6.m_2;

import k6.i_2;
import k6.j_2;

/**
 * Maps ApiShape to the ApiShape table. The column order in A, s and t must match the bind
 * positions in b and c, and the names read in n.
 */
public final class ApiShapeAdapter extends j6.f_2<ApiShape> {
    public static final f6.b_2<String> SHAPE_ID = new f6.b_2<>(ApiShape.class, "shapeId");
    public static final f6.b_2<String> ENCODED_POLYLINE = new f6.b_2<>(ApiShape.class, "encodedPolyline");
    public static final f6.a_2[] ALL_COLUMN_PROPERTIES = {SHAPE_ID, ENCODED_POLYLINE};

    public ApiShapeAdapter(DatabaseDefinition definition) {
        super(definition);
    }

    @Override
    public final String A() {
        return "UPDATE `ApiShape` SET `shapeId`=?,`encodedPolyline`=? WHERE `shapeId`=?";
    }

    @Override
    public final void b(k6.g_2 statement, ApiShape model, int start) {
        // Positions are offset by start. shapeId comes first, then encodedPolyline, as in the
        // INSERT from s().
        statement.f(start + 1, model.shapeId);
        statement.f(start + 2, model.encodedPolyline);
    }

    @Override
    public final void c(k6.g_2 statement, ApiShape model) {
        statement.f(1, model.shapeId);
        statement.f(2, model.encodedPolyline);
        // The primary key again, for the WHERE clause.
        statement.f(3, model.shapeId);
    }

    @Override
    public final boolean f(ApiShape model, i_2 wrapper) {
        return m_2.b().a(ApiShape.class).o(k(model)).f(wrapper);
    }

    @Override
    public final k_2 k(ApiShape model) {
        k_2 clause = k_2.I();
        // Rows are matched on shapeId alone, the table's only primary key column.
        clause.G(SHAPE_ID.a(model.shapeId));
        return clause;
    }

    @Override
    public final void n(j_2 cursor, ApiShape model) {
        // Writes the fields directly, so a NULL column leaves the field null and makes its getter
        // throw.
        model.shapeId = cursor.n("shapeId");
        model.encodedPolyline = cursor.n("encodedPolyline");
    }

    @Override
    public final ApiShape q() {
        return new ApiShape();
    }

    @Override
    public final String a() {
        return "`ApiShape`";
    }

    @Override
    public final Class<ApiShape> h() {
        return ApiShape.class;
    }

    @Override
    public final String s() {
        return "INSERT INTO `ApiShape`(`shapeId`,`encodedPolyline`) VALUES (?,?)";
    }

    @Override
    public final String t() {
        return "CREATE TABLE IF NOT EXISTS `ApiShape`(`shapeId` TEXT, `encodedPolyline` TEXT, PRIMARY KEY(`shapeId`))";
    }
}
