package app.realtime;

import app.map.MapView;

import basemap.StopMarkerStyle;

import com.google.android.gms.maps.model.LatLngBounds;

import org.joda.time.Instant;

import realtime.VehiclePosition;

import schedule.ScheduleItemInfo;

import stops.Stop;

/**
 * The real-time map as its presenter drives it: vehicle markers, the stop, the refresh state and
 * the sheet of the selected trip.
 */
public interface RealTimeMapView extends MapView<RealTimeMapPresenter> {
    void showVehicle(ScheduleItemInfo scheduleItemInfo, VehiclePosition vehiclePosition, VehicleMarkerStyle vehicleMarkerStyle);

    void clearMarkers();

    /**
     * Redraws the vehicles: the one of the trip with this id focused and the others faded, or all
     * standard when the id is null.
     */
    void updateMarkerStyles(String focusedTripId);

    void addStopMarker(Stop stop, StopMarkerStyle stopMarkerStyle);

    /**
     * Whether the stops are shown.
     */
    void setFavoriteState(boolean isFavorite);

    /**
     * Whether the camera follows the selected vehicle.
     */
    void setLocateEnabled(boolean isEnabled);

    void setRefreshing(boolean refreshing, boolean error);

    /**
     * True while counting down to the next refresh (a determinate bar), false while loading.
     */
    void setLoading(boolean loading);

    void setProgressMax(int max);

    void setProgress(int progress, boolean animate);

    void focusStop(String tripId, Stop stop);

    void focusVehicle(String tripId, boolean formalZoom);

    void showTripInfo(String title, String stopsAwayText);

    void showLastUpdatedTime(Instant lastUpdated);

    void showLastUpdatedAge(Instant age);

    void clearLastUpdated();

    void showArrivalUnknown();

    void showDeparted();

    void showArrived();

    void showStopsAway(int stops);

    void clearArrivalText();

    void resetLoadingState();

    void resetRefreshState();

    void moveCameraToBounds(LatLngBounds bounds, boolean animate);

    void collapseBottomSheet();

    void close();

    void openRouteSearch(String routeShortName);

    void showInsufficientDataDialog(String routeShortName);

    void setKeepScreenOn(boolean keepScreenOn);
}
