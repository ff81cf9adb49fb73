package route;

/**
 * A transit route, as Route.toDomain builds it. Nothing reads routes on their own yet, so it keeps
 * none of its values.
 */
public final class TransitRoute {

    public TransitRoute(String routeId, String routeShortName, String routeLongName, Integer routeType) {
    }
}
