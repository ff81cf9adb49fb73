package shape;

import app.model.TripService;
import io.reactivex.Maybe;
import repository.Repository;
import util.ObservableUtils;

/**
 * Loads the shape a trip runs along: the trip's shape from the transit database, else from the
 * shapes kept from the API.
 */
public final class ShapeService {
    private final TripService tripService;
    private final Repository<String, Shape> localShapeRepository;
    private final Repository<String, Shape> shapeCache;

    public ShapeService(TripService tripService, Repository<String, Shape> localShapeRepository,
                        Repository<String, Shape> shapeCache) {
        this.tripService = tripService;
        this.localShapeRepository = localShapeRepository;
        this.shapeCache = shapeCache;
    }

    /**
     * The shape of the trip with this id; empty when the trip's shape is not known.
     */
    public Maybe<Shape> getShape(String tripId) {
        return tripService.loadTrip(tripId).flatMapMaybe(trip ->
                ObservableUtils.INSTANCE.fromNullable(localShapeRepository.get(trip.getShapeId()))
                        .switchIfEmpty(Maybe.defer(() -> ObservableUtils.INSTANCE.fromNullable(shapeCache.get(trip.getShapeId())))));
    }
}
