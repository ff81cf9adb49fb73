package routedata;

/**
 * The routes of the transit data set. Nothing reads routes on their own yet: trips are looked up
 * by route short name through app.model.TripRepository.
 */
public interface RouteRepository {
}
