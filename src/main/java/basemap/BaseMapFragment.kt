/*
 * Base for the map screens. It defers asking for the map until the map view has a width, then
 * starts the presenter once and subscribes it whenever the screen is resumed with a map. Stop
 * markers and the single shape polyline are kept so they can be removed later. Each drawing method
 * needs map to be set, and presenter must be attached before the map becomes ready or the fragment
 * pauses.
 */
package basemap

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.map.MapListener
import app.map.MapView
import app.map.ShapeParameters
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.soldalix.bus.R
import mvp.BaseView
import stops.Stop
import util.DimensionUtils

/**
 * Hosts the map of a map screen. The subclass inflates a layout holding a MapView with id mapView;
 * this class forwards the lifecycle to it, keeps the map once it is ready, and drives the presenter:
 * start when the map is ready and laid out, subscribe while resumed, unsubscribe on pause.
 */
abstract class BaseMapFragment<P : MapListener> : Fragment(), OnMapReadyCallback, BaseView<P>, MapView<P> {
    /**
     * Set only in onMapReady. Drawing calls made before that throw because the property is not yet
     * initialised.
     */
    lateinit var map: GoogleMap
    /**
     * Filled by attachPresenter. onMapReady and onPause use it without checking, so it has to be
     * set first.
     */
    lateinit var presenter: P

    /**
     * Set to null in onDestroyView, so lifecycle calls after that are skipped instead of reaching
     * a destroyed view.
     */
    private var mapView: com.google.android.gms.maps.MapView? = null
    /**
     * Holds at most one shape. showShape removes the previous one before drawing.
     */
    private var shapePolyline: Polyline? = null
    /**
     * Tracks every marker added through addStopMarker so clearStopMarkers can remove them all.
     */
    protected val stopMarkers: MutableList<Marker> = ArrayList()

    /**
     * requireView throws when there is no view, so this works only between onViewCreated and
     * onDestroyView.
     */
    val mapButton: View
        get() = requireView().findViewById(R.id.mapButton)

    val fitShapeToViewButton: View
        get() = requireView().findViewById(R.id.fitShapeToViewButton)

    override fun attachPresenter(presenter: P) {
        this.presenter = presenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mapView = view.findViewById<com.google.android.gms.maps.MapView>(R.id.mapView).also {
            // Restores whatever onSaveInstanceState stored under MAP_VIEW_STATE_KEY. On a first
            // launch this passes null.
            it.onCreate(savedInstanceState?.getBundle(MAP_VIEW_STATE_KEY))
            // Bounds updates pick their zoom from the map's size, so the map is asked for once the view has one.
            it.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, oldL: Int, oldT: Int, oldR: Int, oldB: Int) {
                    // A zero-width pass is ignored, and the listener waits for a later layout.
                    if (v.width == 0) return
                    // Removed before requesting the map, so getMapAsync runs once per view even
                    // when layouts repeat.
                    v.removeOnLayoutChangeListener(this)
                    it.getMapAsync(this@BaseMapFragment)
                }
            })
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        presenter.start()
        // If the map arrives after onResume, onResume has already skipped subscribing. Subscribing
        // here covers that case without subscribing twice.
        if (isResumed) presenter.subscribe()
    }

    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
        // Subscribes only when onMapReady has already run. Otherwise onMapReady does it once the
        // map arrives.
        if (::map.isInitialized) presenter.subscribe()
    }

    override fun onPause() {
        // Runs even when the map never became ready. The presenter can therefore receive
        // unsubscribe without an earlier subscribe.
        presenter.unsubscribe()
        mapView?.onPause()
        super.onPause()
    }

    override fun onStop() {
        mapView?.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        mapView?.onDestroy()
        mapView = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The map view's state goes into its own bundle so onViewCreated can hand it back to
        // onCreate.
        mapView?.let { outState.putBundle(MAP_VIEW_STATE_KEY, Bundle().also { state -> it.onSaveInstanceState(state) }) }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    /**
     * A marker at the stop, titled with its name and code; the stop is its tag.
     */
    fun createStopMarkerOptions(stop: Stop, stopMarkerStyle: StopMarkerStyle): MarkerOptions {
        // Focused stops get FOCUSED_STOP_HUE and zIndex 1, so they draw above standard stops at
        // zIndex 0.
        val hue = if (stopMarkerStyle == StopMarkerStyle.FOCUSED) FOCUSED_STOP_HUE else STOP_HUE
        // The !! throws for a stop without coordinates. StopMapPresenter only passes stops whose
        // hasLocation is true.
        return MarkerOptions()
            .position(LatLng(stop.latitude!!, stop.longitude!!))
            .title(stop.displayName)
            .snippet(stop.code)
            .icon(BitmapDescriptorFactory.defaultMarker(hue))
            .zIndex(if (stopMarkerStyle == StopMarkerStyle.FOCUSED) 1f else 0f)
    }

    override fun addStopMarker(stop: Stop, stopMarkerStyle: StopMarkerStyle) {
        val marker = map.addMarker(createStopMarkerOptions(stop, stopMarkerStyle))
        // The stop is kept as the tag so marker callbacks can recover it.
        marker.tag = stop
        stopMarkers.add(marker)
    }

    override fun clearStopMarkers() {
        stopMarkers.forEach { it.remove() }
        stopMarkers.clear()
    }

    override fun showRouteShortName(routeShortName: String) {
        activity?.title = routeShortName
    }

    override fun showShape(shapeParameters: ShapeParameters) {
        // While detached there is no context, and the shape is silently not drawn.
        val context = context ?: return
        shapePolyline?.remove()
        shapePolyline = map.addPolyline(
            PolylineOptions()
                .addAll(shapeParameters.points)
                .color(ContextCompat.getColor(context, R.color.colorPrimary))
                .width(DimensionUtils.dpToPx(context, 4).toFloat())
        )
    }

    override fun fitBounds(bounds: LatLngBounds, animate: Boolean) {
        val context = context ?: return
        // The 48 dp padding is converted to pixels. Bounds updates need a laid-out map, which the
        // layout listener in onViewCreated ensures.
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, DimensionUtils.dpToPx(context, 48))
        if (animate) map.animateCamera(cameraUpdate) else map.moveCamera(cameraUpdate)
    }

    protected fun restoreMapPadding() {
        // Zero padding on every side, undoing any padding a subclass set.
        map.setPadding(0, 0, 0, 0)
    }

    protected fun restoreMapControls() {
        // Re-enables every gesture, including any a subclass switched off.
        map.uiSettings.setAllGesturesEnabled(true)
    }

    companion object {
        private const val MAP_VIEW_STATE_KEY = "mapViewState"
        private const val STOP_HUE = 210f
        private const val FOCUSED_STOP_HUE = 0f
    }
}
