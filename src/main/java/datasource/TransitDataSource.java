/*
 * Contract for live transit lookups, each returned as a Single that yields one result or an error:
 * a schedule or departures by stop code, one trip or its real-time update by trip id, and batched
 * updates and vehicle positions for a list of trip ids.
 */
package datasource;

import java.util.List;

import app.model.Trip;

import io.reactivex.Single;

import realtime.RealTimeUpdate;
import realtime.VehiclePosition;

import schedule.Schedule;
import schedule.StopDeparture;

/**
 * Live transit data: departures and alerts, stop info, trips and real-time state.
 */
public interface TransitDataSource {
    Single<Schedule> getSchedule(String stopCode);

    Single<List<StopDeparture>> getStopInfo(String stopCode);

    Single<Trip> getTripById(String tripId);

    Single<RealTimeUpdate> getRealTimeUpdatesByTripId(String tripId);

    Single<List<RealTimeUpdate>> getRealTimeUpdatesByTripIds(List<String> tripIds);

    Single<List<VehiclePosition>> getVehicleLocationsByTripIds(List<String> tripIds);
}
