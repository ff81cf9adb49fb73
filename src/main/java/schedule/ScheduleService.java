package schedule;

import datasource.TransitDataSource;

import io.reactivex.Single;

/**
 * Departures and alerts of a stop, from the transit data source.
 */
public final class ScheduleService {
    private final TransitDataSource dataSource;

    public ScheduleService(TransitDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public Single<Schedule> getSchedule(String stopCode) {
        return dataSource.getSchedule(stopCode);
    }
}
