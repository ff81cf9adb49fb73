/*
 * Runs the route-search map screen. start shows the route short name, subscribe arranges a trip
 * load through the inherited transformer(), and the loaded list goes to the view's showTrips. When
 * the view reports a selected trip, its id starts the inherited shape loading, and the shape
 * callbacks add afterShapeLoaded, showShape and afterShowShape after the base handling.
 * Subscriptions are collected in the inherited disposables, and attachView must run before the
 * view can report selections.
 */
package app.routesearch;

import app.map.MapPresenter;
import app.map.ShapeParameters;
import app.model.Trip;
import app.model.TripRepository;
import app.schedulers.SchedulerProvider;
import settings.SettingRepository;
import shape.Shape;
import shape.ShapeService;
import stop.StopRepository;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class RouteSearchPresenter extends MapPresenter implements TripSelectListener {

    private final RouteSearchMapView mapView;
    private final RouteSearchParameters routeSearchParameters;
    private final TripRepository tripRepository;

    public RouteSearchPresenter(
            RouteSearchMapView mapView,
            RouteSearchParameters routeSearchParameters,
            TripRepository tripRepository,

            ShapeService shapeService,
            SchedulerProvider schedulerProvider,
            StopRepository stopRepository,
            SettingRepository settingRepository) {

        // Java requires the superclass call first, so MapPresenter receives the arguments before
        // the null checks below run.
        super(mapView, shapeService, schedulerProvider, stopRepository, settingRepository);

        Intrinsics.checkNotNullParameter(mapView, "mapView");
        Intrinsics.checkNotNullParameter(routeSearchParameters, "routeSearchParameters");
        Intrinsics.checkNotNullParameter(tripRepository, "tripRepository");
        Intrinsics.checkNotNullParameter(shapeService, "shapeService");
        Intrinsics.checkNotNullParameter(schedulerProvider, "schedulerProvider");
        Intrinsics.checkNotNullParameter(stopRepository, "stopRepository");
        Intrinsics.checkNotNullParameter(settingRepository, "settingRepository");

        this.mapView = mapView;
        this.routeSearchParameters = routeSearchParameters;
        this.tripRepository = tripRepository;
    }

    /**
     * RouteSearchPresenterMembersInjector calls this right after construction, handing the view
     * this presenter as the listener for trip selections.
     */
    public final void attachView() {
        mapView.setPresenter(this);
    }

    @Override
    public void start() {
        mapView.showRouteShortName(routeSearchParameters.getRouteShortName());
    }

    private void loadTrips(String routeShortName) {

        // Observable.just takes an already computed value, so findTrips runs on whichever thread
        // calls loadTrips; transformer() affects only how the finished list is delivered.
        final Observable<List<Trip>> trips = Observable.just(tripRepository.findTrips(routeShortName))
                .compose(transformer());

        final Function1<List<Trip>, Unit> onTrips = loaded -> {
            showTripsOnMap(loaded);
            return Unit.INSTANCE;
        };

        // The subscription is kept in disposables next to the one made in subscribe.
        disposables.add(trips.subscribe(o -> onTrips.invoke(o)));
    }

    private void showTripsOnMap(List<Trip> trips) {
        mapView.showTrips(trips);
    }

    @Override
    public void onTripSelected(Trip trip) {
        Intrinsics.checkNotNullParameter(trip, "trip");

        // No reference to the trip is kept; only its id reaches the shape loading.
        loadShape(trip.getId());
    }

    @Override
    protected void onShapeLoaded(Shape shape) {
        Intrinsics.checkNotNullParameter(shape, "shape");

        // The base handling runs before afterShapeLoaded and before the shape is drawn.
        super.onShapeLoaded(shape);

        afterShapeLoaded();

        showShape(shape);
    }

    @Override
    protected void onShowShape(ShapeParameters showShapeParameters) {
        Intrinsics.checkNotNullParameter(showShapeParameters, "showShapeParameters");

        super.onShowShape(showShapeParameters);

        afterShowShape();
    }

    @Override
    public void subscribe() {

        // reload the trips of the route every 500 ms
        final Observable<Long> ticks = Observable.timer(500L, TimeUnit.MILLISECONDS).compose(transformer());

        final Function1<Long, Unit> onTick = tick -> {
            loadTrips(routeSearchParameters.getRouteShortName());
            return Unit.INSTANCE;
        };

        // The tick's value is ignored; only its arrival triggers the load.
        disposables.add(ticks.subscribe(o -> onTick.invoke(o)));
    }
}
