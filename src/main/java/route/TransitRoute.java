package route;

/**
 * A transit route. The route type is the GTFS one, null when unknown.
 */
public final class TransitRoute {
    private final String routeId;
    private final String routeShortName;
    private final String routeLongName;
    private final Integer routeType;

    public TransitRoute(String routeId, String routeShortName, String routeLongName, Integer routeType) {
        this.routeId = routeId;
        this.routeShortName = routeShortName;
        this.routeLongName = routeLongName;
        this.routeType = routeType;
    }

    public String getRouteId() {
        return routeId;
    }

    public String getRouteShortName() {
        return routeShortName;
    }

    public String getRouteLongName() {
        return routeLongName;
    }

    public Integer getRouteType() {
        return routeType;
    }
}
