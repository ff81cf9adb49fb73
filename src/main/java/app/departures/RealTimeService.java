package app.departures;

import java.util.List;

import datasource.TransitDataSource;

import io.reactivex.Single;

import realtime.RealTimeUpdate;
import realtime.VehiclePosition;

import schedule.StopDeparture;

/**
 * Real-time state of trips for the real-time map, and the trips of a stop to ask it for.
 */
public final class RealTimeService {
    private final TransitDataSource dataSource;

    public RealTimeService(TransitDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public Single<List<StopDeparture>> getStopInfo(String stopCode) {
        return dataSource.getStopInfo(stopCode);
    }

    public Single<List<RealTimeUpdate>> getTripUpdates(List<String> tripIds) {
        return dataSource.getRealTimeUpdatesByTripIds(tripIds);
    }

    public Single<List<VehiclePosition>> getVehicleLocations(List<String> tripIds) {
        return dataSource.getVehicleLocationsByTripIds(tripIds);
    }
}
