package local;

import routedata.RouteRepository;

/**
 * Routes of the transit database. RouteRepository has no lookups yet, as nothing reads routes on
 * their own.
 */
public final class LocalRouteRepository implements RouteRepository {
}
