/*
 * Extends a repository of trips keyed by String with a query that returns the trips for one route
 * id.
 */
package app.model;

import androidx.annotation.NonNull;

import java.util.List;

import repository.Repository;

public interface TripRepository extends Repository<String, Trip> {
    List<Trip> findTrips(@NonNull String routeId);
}
