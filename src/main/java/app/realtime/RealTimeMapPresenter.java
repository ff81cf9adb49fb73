/*
 * Drives a repeating refresh cycle. subscribe calls refresh, which loads the stop's trips once and
 * caches them. For those trips it then requests trip updates and vehicle positions side by side.
 * The positions result redraws the vehicle markers and starts a countdown, and refresh runs again
 * when the countdown ends. All of this work goes into the inherited disposables, so unsubscribe
 * (from onPause) ends the cycle. The trip list, the position and update maps and the focused trip
 * are shared between these callbacks and the view's click handlers.
 */
package app.realtime;

import analytics.Analytics;

import app.departures.RealTimeService;
import app.map.MapPresenter;
import app.schedulers.SchedulerProvider;

import basemap.StopMarkerStyle;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.joda.time.Instant;

import realtime.RealTimeUpdate;
import realtime.RealtimeTripUpdate;
import realtime.VehiclePosition;

import schedule.ScheduleItem;
import schedule.ScheduleItemInfo;
import schedule.StopDeparture;

import settings.SettingRepository;
import shape.Shape;
import shape.ShapeService;
import stop.StopRepository;
import stops.Stop;

import util.MapGeometry;

/**
 * Shows where the vehicles of a stop's trips (or of one departure) are. The stop's trips come from
 * its stop info; their vehicle positions and, apart from them, their trip updates are refreshed
 * every REFRESH_INTERVAL_SECONDS while the screen is resumed. A selected vehicle gets the trip sheet:
 * how many stops it is away from the stop and when its position was last updated. One departure's
 * map also draws the route of its trip.
 */
public final class RealTimeMapPresenter extends MapPresenter {
    /**
     * This value is both the countdown's tick count and the progress bar's maximum, so it sets the
     * time between refreshes and the bar's length together.
     */
    public static final int REFRESH_INTERVAL_SECONDS = 15;
    /**
     * Both keys are stored as the int 1 for on and 0 for off.
     */
    public static final String KEEP_SCREEN_ON_KEY = "rtmap_keep_screen_on";
    public static final String INSUFFICIENT_DATA_DIALOG_DISABLED_KEY = "rtmap_insufficient_data_dialog_disabled";
    /**
     * fitAll adds points this far from the stop at headings 0 and 180, so the frame spans at least
     * 1000 m around the stop.
     */
    private static final double STOP_SURROUNDINGS_METRES = 500;

    private final RealTimeMapView view;
    private final Stop stop;
    /**
     * When this is null, the map shows all of the stop's trips. Otherwise it shows only this
     * departure's trip and route.
     */
    private final ScheduleItem scheduleItem;
    private final RealTimeService realTimeService;

    /**
     * The trips shown, once loaded.
     */
    private List<StopDeparture> departures;
    /**
     * The latest vehicle position of every shown trip that has one, by trip id.
     */
    private final Map<String, VehiclePosition> positions = new HashMap<>();
    /**
     * The latest trip update of the shown trips, by trip id.
     */
    private final Map<String, RealtimeTripUpdate> tripUpdates = new HashMap<>();
    /**
     * The trip of the selected vehicle, or null. It is cleared when the bottom sheet hides or when
     * that vehicle drops out of a position update.
     */
    private String focusedTripId;
    /**
     * While this is true, each position update moves the camera to the focused vehicle. Any camera
     * move the user starts turns it off.
     */
    private boolean follow;
    /**
     * Whether markers for the other stops are drawn. The view's toggle state is set from it.
     */
    private boolean showStops;
    /**
     * Becomes true on the first positions result, so the first fit and the insufficient-data check
     * happen only once per presenter.
     */
    private boolean loaded;

    public RealTimeMapPresenter(RealTimeMapView view, Stop stop, ScheduleItem scheduleItem,
                                RealTimeService realTimeService, ShapeService shapeService,
                                SchedulerProvider schedulerProvider, StopRepository stopRepository,
                                SettingRepository settingRepository) {
        super(view, shapeService, schedulerProvider, stopRepository, settingRepository);
        this.view = view;
        this.stop = stop;
        this.scheduleItem = scheduleItem;
        this.realTimeService = realTimeService;
    }

    /**
     * Called by the members injector once construction is done.
     */
    public void attachView() {
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // On a fresh presenter both toggles are false. Here no vehicles are known yet, so fitAll
        // frames only the stop's surroundings.
        view.setLocateEnabled(follow);
        view.setFavoriteState(showStops);
        showStopMarkers();
        fitAll(false);
    }

    @Override
    public void subscribe() {
        // The shape is loaded only for a departure map, and only until one is shown. A failed
        // shape load is swallowed, so the next subscribe tries again.
        refresh();
        if (scheduleItem != null && !isShapeShown()) {
            loadShape(scheduleItem.getTripId());
        }
    }

    @Override
    protected void onShapeLoaded(Shape shape) {
        // The base class does nothing with a loaded shape, so this override is what draws it.
        showShape(shape);
    }

    public void onPause() {
        unsubscribe();
    }

    public void onOptionsMenuCreated() {
        view.setKeepScreenOn(isKeepScreenOn());
    }

    public void onKeepScreenOnToggled() {
        // The setting is read each time rather than cached in a field, so the toggle always flips
        // the stored value.
        boolean keepScreenOn = !isKeepScreenOn();
        settingRepository.putInt(KEEP_SCREEN_ON_KEY, keepScreenOn ? 1 : 0);
        view.setKeepScreenOn(keepScreenOn);
        Analytics.instance.logRtmapKeepScreenOn(stop, scheduleItem, keepScreenOn);
    }

    public void onRefreshClicked() {
        Analytics.instance.logRtmapRefresh(stop, scheduleItem);
        // refresh disposes the running countdown first, so a manual refresh restarts the cycle
        // instead of running a second one beside it.
        view.setRefreshing(true, false);
        refresh();
    }

    public void onShowStopsClicked() {
        showStops = !showStops;
        view.setFavoriteState(showStops);
        // showStopMarkers only adds markers, so the old ones are cleared first. The focused stop's
        // marker is then drawn again along with the others.
        view.clearStopMarkers();
        showStopMarkers();
        Analytics.instance.logRtmapToggleStops(stop, scheduleItem, showStops);
    }

    public void onCenterFocusClicked() {
        follow = !follow;
        view.setLocateEnabled(follow);
        // Turning follow on jumps to the focused vehicle at once. Turning it off leaves the camera
        // where it is.
        if (follow && focusedTripId != null) {
            view.focusVehicle(focusedTripId, true);
        }
    }

    /**
     * The user moved the map, so the camera stops following the vehicle.
     */
    public void onCameraMoveStarted() {
        if (follow) {
            follow = false;
            view.setLocateEnabled(false);
        }
    }

    /**
     * Fits the shown route into the view, else the vehicles and the stop.
     */
    public void onMapButtonClicked() {
        // Ends follow, because otherwise the next position update would pull the camera back off
        // the fitted frame.
        onCameraMoveStarted();
        if (isShapeShown()) {
            fitShapeToView();
        } else {
            fitAll(true);
        }
        Analytics.instance.logRtmapFitShape(stop, scheduleItem);
    }

    public void onVehicleSelected(ScheduleItemInfo scheduleItemInfo) {
        focusedTripId = scheduleItemInfo.getTripId();
        view.updateMarkerStyles(focusedTripId);
        StopDeparture departure = departure(focusedTripId);
        // The headsign is null when the trip is not in the loaded trip list.
        view.showTripInfo(scheduleItemInfo.getRouteShortName(), departure != null ? departure.getTripHeadsign() : null);
        showTripDetails();
        if (follow) {
            view.focusVehicle(focusedTripId, true);
        } else if (stop.hasLocation()) {
            view.focusStop(focusedTripId, stop);
        }
        Analytics.instance.logRtmapFocusVehicle(stop, scheduleItem);
    }

    public void onBottomSheetHidden() {
        // Markers are restyled only when something was focused.
        if (focusedTripId != null) {
            focusedTripId = null;
            view.updateMarkerStyles(null);
        }
    }

    public void onInsufficientDataAcknowledged(String routeShortName) {
        view.openRouteSearch(routeShortName);
        view.close();
    }

    public void disableInsufficientDataDialog() {
        // onVehiclePositions shows the dialog only while this key still reads 0.
        settingRepository.putInt(INSUFFICIENT_DATA_DIALOG_DISABLED_KEY, 1);
    }

    private boolean isKeepScreenOn() {
        return settingRepository.getInt(KEEP_SCREEN_ON_KEY, 0) == 1;
    }

    private void showStopMarkers() {
        if (showStops) {
            List<Stop> others = new ArrayList<>();
            for (Stop other : stopRepository.getStops()) {
                // The stop itself is left out here and always drawn afterwards with the FOCUSED
                // style, whether or not showStops is set.
                if (other.getId() != stop.getId()) {
                    others.add(other);
                }
            }
            showStops(others, StopMarkerStyle.STANDARD);
        }
        showStops(Collections.singletonList(stop), StopMarkerStyle.FOCUSED);
    }

    /**
     * Loads the trips (once), then their vehicle positions and trip updates; the next refresh
     * follows a countdown.
     */
    private void refresh() {
        // Disposing everything first cancels a running countdown or an unfinished request, so only
        // one refresh cycle is ever active.
        disposables.clear();
        // The loading state stays off while the requests run; startCountdown turns it back on.
        view.setLoading(false);
        disposables.add(loadDepartures()
                .compose(this.<List<StopDeparture>>transformer())
                .subscribe(this::refreshTrips, this::onRefreshFailed));
    }

    private void refreshTrips(List<StopDeparture> shown) {
        // With no trips, no requests are made. Passing an empty list still runs the first-load
        // logic and starts the countdown, so the cycle keeps going.
        if (shown.isEmpty()) {
            onVehiclePositions(Collections.<VehiclePosition>emptyList());
            return;
        }
        List<String> tripIds = tripIds(shown);
        // The two requests run side by side and may finish in either order. A trip-update failure
        // does not stop the cycle, but a positions failure does: no countdown is started, so
        // refreshing resumes only on a refresh click or the next subscribe.
        disposables.add(realTimeService.getTripUpdates(tripIds)
                .compose(this.<List<RealTimeUpdate>>transformer())
                .subscribe(this::onTripUpdates, this::onTripUpdatesFailed));
        disposables.add(realTimeService.getVehicleLocations(tripIds)
                .compose(this.<List<VehiclePosition>>transformer())
                .subscribe(this::onVehiclePositions, this::onRefreshFailed));
    }

    private Single<List<StopDeparture>> loadDepartures() {
        // After the first success the trip list is never fetched again, so the set of trips stays
        // fixed for this presenter. A failure leaves it null, and the next refresh tries again.
        if (departures != null) {
            return Single.just(departures);
        }
        return realTimeService.getStopInfo(stop.getCode())
                .map(this::departuresShown)
                .doOnSuccess(shown -> departures = shown);
    }

    /**
     * All of the stop's trips, or just the departure's.
     */
    private List<StopDeparture> departuresShown(List<StopDeparture> all) {
        if (scheduleItem == null) {
            return all;
        }
        for (StopDeparture departure : all) {
            if (departure.getTripId().equals(scheduleItem.getTripId())) {
                return Collections.singletonList(departure);
            }
        }
        // A departure that is missing from the stop info is still shown as a one-trip list built
        // from the schedule item, so its vehicle can be requested and looked up.
        return Collections.singletonList(new StopDeparture(scheduleItem.getTripId(), null,
                scheduleItem.getRouteShortName(), scheduleItem.getDestination(), null));
    }

    private static List<String> tripIds(List<StopDeparture> departures) {
        List<String> tripIds = new ArrayList<>();
        for (StopDeparture departure : departures) {
            tripIds.add(departure.getTripId());
        }
        return tripIds;
    }

    private StopDeparture departure(String tripId) {
        if (departures != null) {
            for (StopDeparture departure : departures) {
                // This is a linear search, and onVehiclePositions calls it for each position, so
                // the cost grows with trips times positions.
                if (departure.getTripId().equals(tripId)) {
                    return departure;
                }
            }
        }
        return null;
    }

    private void onTripUpdates(List<RealTimeUpdate> realTimeUpdates) {
        // The map is rebuilt from scratch, so a trip missing from the latest response loses its
        // old update. Updates without a trip update are skipped.
        tripUpdates.clear();
        for (RealTimeUpdate update : realTimeUpdates) {
            RealtimeTripUpdate tripUpdate = update.getTripUpdate();
            if (tripUpdate != null) {
                tripUpdates.put(tripUpdate.getTripId(), tripUpdate);
            }
        }
        // If the positions have not arrived yet, the details are left alone; onVehiclePositions
        // draws them when the positions come in.
        if (focusedTripId != null && positions.containsKey(focusedTripId)) {
            showTripDetails();
        }
    }

    /**
     * Without trip updates the vehicles still show; how far away they are is unknown.
     */
    private void onTripUpdatesFailed(Throwable error) {
        Analytics.instance.logRtmapRefreshTripUpdateFailed(stop, scheduleItem, String.valueOf(error));
        // A failure counts as an empty response, so old updates are dropped and the selected
        // trip's arrival shows as unknown.
        onTripUpdates(Collections.<RealTimeUpdate>emptyList());
    }

    private void onVehiclePositions(List<VehiclePosition> vehiclePositions) {
        positions.clear();
        for (VehiclePosition position : vehiclePositions) {
            // Positions for trips not in the list are dropped. This is why departure(tripId) below
            // is never null.
            if (departure(position.getTripId()) != null) {
                positions.put(position.getTripId(), position);
            }
        }

        view.clearMarkers();
        for (Map.Entry<String, VehiclePosition> entry : positions.entrySet()) {
            String tripId = entry.getKey();
            view.showVehicle(new ScheduleItemInfo(departure(tripId).getRouteShortName(), tripId),
                    entry.getValue(), styleOf(tripId));
        }
        view.resetRefreshState();

        // If the focused vehicle is missing from this update, the focus is cleared and the sheet
        // collapsed rather than showing stale details.
        if (focusedTripId != null) {
            if (positions.containsKey(focusedTripId)) {
                showTripDetails();
                if (follow) {
                    view.focusVehicle(focusedTripId, true);
                }
            } else {
                focusedTripId = null;
                view.collapseBottomSheet();
            }
        }

        if (!loaded) {
            loaded = true;
            // On a departure map with no vehicle, the dialog (unless it has been disabled)
            // replaces the first fit. Later refreshes never move the camera from here.
            if (scheduleItem != null && positions.isEmpty()) {
                if (settingRepository.getInt(INSUFFICIENT_DATA_DIALOG_DISABLED_KEY, 0) == 0) {
                    view.showInsufficientDataDialog(scheduleItem.getRouteShortName());
                }
            } else {
                fitAll(false);
            }
        }
        // The countdown starts only after a positions result, so the next refresh comes
        // REFRESH_INTERVAL_SECONDS after this one finished, not after it began.
        startCountdown();
    }

    private void onRefreshFailed(Throwable error) {
        Analytics.instance.logRtmapRefreshVehiclesFailed(stop, scheduleItem, String.valueOf(error));
        // No countdown is started here, so the cycle stops until a refresh click or the next
        // subscribe.
        view.resetLoadingState();
        if (focusedTripId != null) {
            view.showLastUpdatedTime(null);
        }
    }

    /**
     * Counts the progress bar up to the next refresh, a step a second.
     */
    private void startCountdown() {
        view.setProgressMax(REFRESH_INTERVAL_SECONDS);
        view.setLoading(true);
        view.setProgress(0, false);
        // intervalRange emits 1 to 15, the first after 1 s and then one each second. Completion
        // after the 15th tick calls refresh, and errors are ignored.
        disposables.add(Observable.intervalRange(1, REFRESH_INTERVAL_SECONDS, 1, 1, TimeUnit.SECONDS)
                .compose(this.<Long>transformer())
                .subscribe(this::onCountdownTick, error -> { }, this::refresh));
    }

    private void onCountdownTick(long seconds) {
        // The tick value is the progress itself, so the bar reaches its maximum of 15 on the last
        // tick.
        view.setProgress((int) seconds, true);
        VehiclePosition position = focusedTripId != null ? positions.get(focusedTripId) : null;
        if (position != null) {
            view.showLastUpdatedAge(position.getTimestamp());
        }
    }

    private VehicleMarkerStyle styleOf(String tripId) {
        if (focusedTripId == null) {
            return VehicleMarkerStyle.STANDARD;
        }
        // The focused trip gets FOCUSED and every other trip FADED.
        return focusedTripId.equals(tripId) ? VehicleMarkerStyle.FOCUSED : VehicleMarkerStyle.FADED;
    }

    /**
     * Stops away and last updated of the selected trip, when its vehicle is known.
     */
    private void showTripDetails() {
        VehiclePosition position = positions.get(focusedTripId);
        if (position == null) {
            view.clearArrivalText();
            view.clearLastUpdated();
            view.showLastUpdatedAge(null);
            return;
        }
        StopDeparture departure = departure(focusedTripId);
        RealtimeTripUpdate tripUpdate = tripUpdates.get(focusedTripId);
        // departure is not null here, because positions only holds trips that were found in the
        // departures list.
        if (tripUpdate == null || departure.getStopSequence() == null) {
            view.showArrivalUnknown();
        } else {
            // For example, if this stop is sequence 12 on the trip and the vehicle is at 9, it is
            // 3 stops away. At 12 it has arrived, and at 13 it has departed.
            int stopsAway = departure.getStopSequence() - tripUpdate.getStopSequence();
            if (stopsAway > 0) {
                view.showStopsAway(stopsAway);
            } else if (stopsAway == 0) {
                view.showArrived();
            } else {
                view.showDeparted();
            }
        }
        Instant lastUpdated = position.getTimestamp();
        if (lastUpdated != null) {
            view.showLastUpdatedTime(lastUpdated);
        } else {
            view.clearLastUpdated();
        }
        view.showLastUpdatedAge(lastUpdated);
    }

    /**
     * Frames the vehicles and the stop's surroundings.
     */
    private void fitAll(boolean animate) {
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        // LatLngBounds.Builder.build throws when no point was included, so the camera moves only
        // if at least one vehicle or the stop added a point.
        boolean empty = true;
        for (VehiclePosition position : positions.values()) {
            bounds.include(new LatLng(position.getLatitude(), position.getLongitude()));
            empty = false;
        }
        if (stop.hasLocation()) {
            LatLng stopLatLng = new LatLng(stop.getLatitude(), stop.getLongitude());
            // These two points make the frame cover the stop's surroundings even when no vehicle
            // is known.
            bounds.include(MapGeometry.computeOffset(stopLatLng, STOP_SURROUNDINGS_METRES, 0));
            bounds.include(MapGeometry.computeOffset(stopLatLng, STOP_SURROUNDINGS_METRES, 180));
            empty = false;
        }
        if (!empty) {
            view.moveCameraToBounds(bounds.build(), animate);
        }
    }
}
