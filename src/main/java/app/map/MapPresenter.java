package app.map;

import app.schedulers.SchedulerProvider;
import app.schedulers.SchedulerTransformer;

import basemap.StopMarkerStyle;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.PolyUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import settings.SettingRepository;
import shape.Shape;
import shape.ShapeService;
import stop.StopRepository;
import stops.Stop;

/**
 * The shared part of the map presenters: loads a trip's shape through the shape service and draws
 * it, puts stop markers on the map, and fits the shown shape to the view. Work subscribed while
 * the screen is resumed is disposed by unsubscribe.
 */
public abstract class MapPresenter implements MapListener {
    private final MapView<?> mapView;
    private final ShapeService shapeService;
    private final SchedulerProvider schedulerProvider;
    protected final StopRepository stopRepository;
    protected final SettingRepository settingRepository;
    protected final CompositeDisposable disposables = new CompositeDisposable();

    private ShapeParameters shapeParameters;

    protected MapPresenter(MapView<?> mapView, ShapeService shapeService, SchedulerProvider schedulerProvider,
                           StopRepository stopRepository, SettingRepository settingRepository) {
        this.mapView = mapView;
        this.shapeService = shapeService;
        this.schedulerProvider = schedulerProvider;
        this.stopRepository = stopRepository;
        this.settingRepository = settingRepository;
    }

    /**
     * Work on the io scheduler, results on the main thread.
     */
    protected final <T> SchedulerTransformer<T> transformer() {
        return new SchedulerTransformer<>(schedulerProvider, null);
    }

    /**
     * Loads the shape of the trip; a trip without a known shape shows nothing.
     */
    protected final void loadShape(String tripId) {
        disposables.add(shapeService.getShape(tripId).compose(this.<Shape>transformer())
                .subscribe(this::onShapeLoaded, error -> { }));
    }

    protected void onShapeLoaded(Shape shape) {
    }

    protected void afterShapeLoaded() {
    }

    /**
     * Decodes the shape and shows it.
     */
    protected final void showShape(Shape shape) {
        List<LatLng> points = PolyUtil.decode(shape.getEncodedPolyline());
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (LatLng point : points) {
            bounds.include(point);
        }
        onShowShape(new ShapeParameters(points, bounds.build()));
    }

    /**
     * Draws the shape and fits it to the view.
     */
    protected void onShowShape(ShapeParameters showShapeParameters) {
        shapeParameters = showShapeParameters;
        mapView.showShape(showShapeParameters);
        mapView.fitBounds(showShapeParameters.getBounds(), true);
    }

    protected void afterShowShape() {
    }

    /**
     * A marker for every stop that has a location.
     */
    protected final void showStops(List<Stop> stops, StopMarkerStyle style) {
        for (Stop stop : stops) {
            if (stop.hasLocation()) {
                mapView.addStopMarker(stop, style);
            }
        }
    }

    protected final boolean isShapeShown() {
        return shapeParameters != null;
    }

    @Override
    public void fitShapeToView() {
        if (shapeParameters != null) {
            mapView.fitBounds(shapeParameters.getBounds(), true);
        }
    }

    @Override
    public void unsubscribe() {
        disposables.clear();
    }
}
