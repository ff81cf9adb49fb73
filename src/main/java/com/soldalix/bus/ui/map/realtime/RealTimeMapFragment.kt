/*
 * Draws live vehicle markers and stop markers on a map and shows a trip-detail bottom sheet,
 * acting as the passive view of RealTimeMapPresenter. User input (marker taps, user-driven camera
 * moves, the refresh, stops and centre buttons, the keep-screen-on item, the sheet being hidden)
 * goes to the presenter, which calls back into the show, focus and set methods here. Vehicle
 * markers are kept in markers by trip id, and each redraw of a trip replaces its previous marker.
 * The refresh button's look follows refreshState, and the map's bottom padding follows the sheet
 * so focused points stay above it. The options menu must be created before setKeepScreenOn runs,
 * and the view before any bottom-sheet call.
 */
package com.soldalix.bus.ui.map.realtime

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import basemap.BaseMapFragment
import basemap.StopMarkerStyle
import com.afollestad.materialdialogs.MaterialDialog
import com.soldalix.bus.R
import com.soldalix.bus.ui.map.routesearch.RouteSearchMapActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION
import com.google.android.gms.maps.GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.maps.android.ui.IconGenerator
import app.binding.RealTimeMapFragmentBinding
import org.joda.time.Instant
import org.joda.time.LocalTime
import app.realtime.RealTimeMapPresenter
import app.realtime.RealTimeMapView
import app.realtime.VehicleMarker
import app.realtime.VehicleMarkerStyle
import app.routesearch.RouteSearchParameters
import schedule.ScheduleItemInfo
import stops.Stop
import time.DateTimeUtils
import util.DimensionUtils
import realtime.VehiclePosition

class RealTimeMapFragment : BaseMapFragment<RealTimeMapPresenter>(), RealTimeMapView, GoogleMap.OnMarkerClickListener {
    protected lateinit var binding: RealTimeMapFragmentBinding
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    private lateinit var keepScreenOnMenuItem: MenuItem

    /**
     * Last state applied to the floating button, so setRefreshState can skip a repeated state.
     */
    private var refreshState = RefreshState.NONE

    /**
     * Trip id to its current vehicle marker; each marker's tag holds its ScheduleItemInfo, which
     * updateMarkerStyles reads back.
     */
    private val markers: MutableMap<String, Marker> = HashMap()

    private enum class RefreshState {
        NONE,
        REFRESH,
        REFRESH_PAUSED,
        REFRESH_ERROR
    }

    companion object {
        fun newInstance(): RealTimeMapFragment {
            return RealTimeMapFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RealTimeMapFragmentBinding.inflate(inflater, container, false)
        val view = binding.root

        setHasOptionsMenu(true)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.shape_map, menu)
        keepScreenOnMenuItem = menu.findItem(R.id.action_keep_screen_on)

        presenter.onOptionsMenuCreated()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_keep_screen_on -> {
                presenter.onKeepScreenOnToggled()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        super.onMapReady(googleMap)
        map.setOnMarkerClickListener(this)
        // Camera moves started by this fragment's own moveCamera or animateCamera calls report a
        // developer reason and are not forwarded, so only user-driven moves reach the presenter.
        map.setOnCameraMoveStartedListener(GoogleMap.OnCameraMoveStartedListener { reason ->
            if (reason == REASON_GESTURE || reason == REASON_API_ANIMATION) {
                presenter.onCameraMoveStarted()
            }
        })
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    /**
     * Only vehicle markers carry a ScheduleItemInfo tag, so stop marker taps just open their info
     * window.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        val markerTag: Any? = marker.tag

        if (markerTag is ScheduleItemInfo) {
            presenter.onVehicleSelected(markerTag)
        }

        marker.showInfoWindow()
        // Returning true consumes the click, so the map does not run its default centring; the
        // info window is therefore shown explicitly above.
        return true
    }

    /**
     * Renders the route short name on a drawable chosen by style, adds the marker and stores it
     * under its trip id; does nothing once the fragment is detached and has no context.
     */
    private fun addVehicleMarker(vehicle: VehicleMarker) {
        val context: Context = context ?: return

        val scheduleItem = vehicle.scheduleItemInfo.routeShortName
        val markerDrawableRes = when (vehicle.style) {
            VehicleMarkerStyle.STANDARD -> R.drawable.vehicle_marker_standard
            VehicleMarkerStyle.FOCUSED -> R.drawable.vehicle_marker_focused
            VehicleMarkerStyle.FADED -> R.drawable.vehicle_marker_fade
            else -> 0
        }

        val iconGenerator = IconGenerator(context)
        iconGenerator.setBackground(ContextCompat.getDrawable(context, markerDrawableRes))
        iconGenerator.setTextAppearance(R.style.MapVehicleText)

        // A focused marker gets z-index 100 so it draws above standard and faded markers at 0; the
        // centre anchor makes the rotation turn the icon about the vehicle's position.
        val markerOptions = MarkerOptions()
            .zIndex(if (vehicle.style == VehicleMarkerStyle.FOCUSED) 100f else 0f)
            .icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon(scheduleItem)))
            .anchor(0.5f, 0.5f)
            .position(vehicle.position)
            .rotation(vehicle.bearing)

        val marker = map.addMarker(markerOptions)
        marker.tag = vehicle.scheduleItemInfo

        val tripId = vehicle.scheduleItemInfo.tripId

        // Any earlier marker for the same trip is removed from markers and from the map before
        // the new marker takes its key.
        if (markers.containsKey(tripId)) {
            markers.remove(tripId)?.remove()
        }

        markers[tripId] = marker
    }

    /**
     * Converts a position update into a marker; the bearing correction happens here, once, before
     * the marker is built.
     */
    override fun showVehicle(scheduleItemInfo: ScheduleItemInfo, realTimeVehicleUpdate: VehiclePosition, vehicleMarkerStyle: VehicleMarkerStyle) {
        val position = LatLng(realTimeVehicleUpdate.latitude, realTimeVehicleUpdate.longitude)

        // Turn the heading by -90 degrees and keep the result within -90..90
        val rawBearing = realTimeVehicleUpdate.bearing
        // Worked values: 200 becomes 110 and then -70; 270 becomes 180 and then 0; 40 becomes -50
        // and stays; a missing bearing gives 0.
        val bearing = if (rawBearing != null) {
            var correctedBearing = rawBearing - 90
            if (correctedBearing < -90) {
                correctedBearing += 180
            }
            (if (correctedBearing > 90) correctedBearing - 180 else correctedBearing).toFloat()
        } else {
            0f
        }

        val marker = VehicleMarker(scheduleItemInfo, position, bearing, vehicleMarkerStyle)

        addVehicleMarker(marker)
    }

    /**
     * Removes each vehicle marker from the map, then empties the lookup; stop markers are not
     * touched.
     */
    override fun clearMarkers() {
        markers.forEach { (_, marker) -> marker.remove() }
        markers.clear()
    }

    override fun updateMarkerStyles(focusedItemRouteName: String?) {
        // Redraw every marker with its new style
        val keySet = HashSet<String>()
        keySet.addAll(markers.keys)
        for (tripId in keySet) {
            // Safe to assert: each copied key is replaced, never dropped, by the loop.
            val marker = markers[tripId]!!
            val vehicleInfo = marker.tag as ScheduleItemInfo
            val position = marker.position
            // Rotation is read back from the marker, so the bearing already corrected in
            // showVehicle is not corrected twice.
            val bearing = marker.rotation

            val style = when {
                focusedItemRouteName != null -> {
                    // The focused value is compared with the trip id key: the matching marker
                    // becomes FOCUSED and every other one FADED; a null value makes all markers
                    // STANDARD.
                    when (tripId) {
                        focusedItemRouteName -> VehicleMarkerStyle.FOCUSED
                        else -> VehicleMarkerStyle.FADED
                    }
                }
                else -> VehicleMarkerStyle.STANDARD
            }

            addVehicleMarker(VehicleMarker(vehicleInfo, position, bearing, style))
        }
    }

    override fun addStopMarker(stop: Stop, stopMarkerStyle: StopMarkerStyle) {
        val markerOptions = createStopMarkerOptions(stop, stopMarkerStyle)
        // Stop markers go to the inherited stopMarkers list, so clearMarkers and
        // updateMarkerStyles leave them in place.
        stopMarkers.add(map.addMarker(markerOptions))
    }

    override fun setFavoriteState(isFavorite: Boolean) {
        binding.showStopsSwitch.setIconEnabled(isFavorite, true)
    }

    override fun setLocateEnabled(isEnabled: Boolean) {
        binding.centerFocusSwitch.setIconEnabled(isEnabled, true)
    }

    /**
     * Not refreshing gives NONE even when error is true; refreshing with an error gives
     * REFRESH_ERROR, otherwise REFRESH.
     */
    override fun setRefreshing(refreshing: Boolean, error: Boolean) {
        setRefreshState(
            when {
                !refreshing -> RefreshState.NONE
                error -> RefreshState.REFRESH_ERROR
                else -> RefreshState.REFRESH
            }
        )
    }

    /**
     * Loading true makes the bar determinate so setProgress values show; false zeroes it without
     * animation and makes it indeterminate.
     */
    override fun setLoading(loading: Boolean) {
        if (!loading) setProgress(0, false)
        binding.refreshProgressBar.isIndeterminate = !loading
    }

    private fun setRefreshState(state: RefreshState) {
        // Returning on an unchanged state avoids replaying the button's hide or show for repeated
        // calls.
        if (state == refreshState) return
        if (state == RefreshState.NONE) {
            binding.floatingActionButton.hide()
        } else {
            val color = when (state) {
                RefreshState.REFRESH_ERROR -> R.color.material_color_red_800
                else -> R.color.colorAccent
            }
            val fab = binding.floatingActionButton
            // Red tint for an error state, accent tint otherwise; the fragment must be attached to
            // an activity here.
            fab.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(activity!!, color))
            binding.floatingActionButton.show()
        }
        refreshState = state
    }

    override fun setProgressMax(max: Int) {
        binding.refreshProgressBar.max = max
    }

    override fun setProgress(progress: Int, animate: Boolean) {
        if (animate) {
            // Animates the bar's progress property from its current value to the target over 500
            // ms at a constant rate.
            val animation = ObjectAnimator.ofInt(binding.refreshProgressBar, "progress", progress)
            animation.duration = 500
            animation.interpolator = LinearInterpolator()
            animation.start()
        } else {
            binding.refreshProgressBar.progress = progress
        }
    }

    /**
     * Frames both the vehicle and the stop; nothing happens if the trip has no marker, and the
     * stop must have coordinates.
     */
    override fun focusStop(tripId: String, stop: Stop) {
        val marker: Marker? = markers[tripId]
        if (marker != null) {
            val vehicleLatLng = marker.position

            val paddedBottom = binding.bottomSheet!!.measuredHeight
            // Bottom padding equal to the sheet's measured height keeps the framed area above the
            // sheet.
            map.setPadding(0, 0, 0, paddedBottom)

            val bounds = LatLngBounds.Builder()
                .include(vehicleLatLng)
                .include(LatLng(stop.latitude!!, stop.longitude!!))
                .build()

            // The 300 here is padding in pixels around the bounds inside the map view.
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 300))
        }
    }

    /**
     * Centres on the trip's marker at the current zoom: formalZoom true animates the move, false
     * jumps; an unknown trip id does nothing.
     */
    override fun focusVehicle(tripId: String, formalZoom: Boolean) {
        val marker = markers[tripId]

        if (marker != null) {
            val vehicleLatLng = marker.position

            val paddedBottom = binding.bottomSheet!!.measuredHeight
            map.setPadding(0, 0, 0, paddedBottom)

            if (formalZoom) {
                map.animateCamera(CameraUpdateFactory.newLatLng(vehicleLatLng))
            } else {
                map.moveCamera(CameraUpdateFactory.newLatLng(vehicleLatLng))
            }
        }
    }

    override fun showTripInfo(title: String, stopsAwayText: String?) {
        // Showing trip details always expands the sheet, whose onSlide callback then adjusts the
        // map padding.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)

        binding.tripDetailTitleTextView.text = title
        binding.tripDetailSubtitleTextView.text = stopsAwayText
    }

    override fun showLastUpdatedTime(lastUpdated: Instant?) {
        // A null time means no update was received, so an error text replaces the timestamp.
        if (lastUpdated == null) {
            binding.tripDetailLastUpdatedTextView.text = getString(R.string.trip_update_error)
        } else {
            val use24HourTime = DateFormat.is24HourFormat(activity)
            val localTime: LocalTime = lastUpdated.toDateTime().toLocalTime()
            val formattedTime: String = DateTimeUtils.formatTime(localTime)
            binding.tripDetailLastUpdatedTextView.text = String.format(getString(R.string.trip_last_updated), formattedTime)
        }
    }

    override fun showLastUpdatedAge(age: Instant?) {
        // A null age blanks the age line rather than showing an error.
        if (age == null) {
            binding.tripDetailLastUpdatedAgeTextView.text = ""
        } else {
            binding.tripDetailLastUpdatedAgeTextView.text = String.format(getString(R.string.trip_last_updated_age), DateTimeUtils.formatAge(age))
        }
    }

    /**
     * Only the timestamp line is blanked; the age line keeps its text.
     */
    override fun clearLastUpdated() {
        binding.tripDetailLastUpdatedTextView.text = ""
    }

    override fun showArrivalUnknown() {
        binding.tripDetailStopsAwayTextView.text = getString(R.string.trip_arrival_unknown)
        updateEmptyStateVisibility()
    }

    override fun showDeparted() {
        binding.tripDetailStopsAwayTextView.text = getString(R.string.trip_arrival_departed)
        updateEmptyStateVisibility()
    }

    override fun showArrived() {
        binding.tripDetailStopsAwayTextView.text = getString(R.string.trip_arrival_arrived)
        updateEmptyStateVisibility()
    }

    override fun showStopsAway(stops: Int) {
        // The count both selects the plural form and is formatted into the text.
        val stopsAwayText = resources.getQuantityString(R.plurals.trip_arrival_stops_away, stops, stops)
        binding.tripDetailStopsAwayTextView.text = stopsAwayText
        updateEmptyStateVisibility()
    }

    override fun clearArrivalText() {
        binding.tripDetailStopsAwayTextView.text = ""
        updateEmptyStateVisibility()
    }

    /**
     * Puts the button in its error colour and the bar in determinate mode at zero until the next
     * update.
     */
    override fun resetLoadingState() {
        setRefreshing(true, true)
        setLoading(true)
        setProgress(0, false)
    }

    override fun resetRefreshState() {
        setRefreshState(RefreshState.NONE)
    }

    override fun moveCameraToBounds(bounds: LatLngBounds, animate: Boolean) {
        val context = context ?: return
        // 75 dp of padding is converted to pixels for this device before framing the bounds.
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, DimensionUtils.dpToPx(context, 75))

        if (animate) map.animateCamera(cameraUpdate)
        else map.moveCamera(cameraUpdate)
    }

    /**
     * Runs from onViewCreated, so the binding exists; it also creates bottomSheetBehavior, which
     * later sheet calls depend on.
     */
    private fun setupListeners() {
        mapButton.setOnClickListener { presenter.onMapButtonClicked() }
        binding.floatingActionButton.setOnClickListener { presenter.onRefreshClicked() }
        binding.showStopsSwitch.setOnClickListener { presenter.onShowStopsClicked() }
        binding.centerFocusSwitch.setOnClickListener { presenter.onCenterFocusClicked() }
        setupBottomSheet()
    }

    private fun updateEmptyStateVisibility() {
        val emptyArrivalTextVisibility = when {
            binding.tripDetailStopsAwayTextView.text === "" -> View.GONE
            else -> View.VISIBLE
        }

        binding.tripDetailStopsAwayImageView.visibility = emptyArrivalTextVisibility
        binding.tripDetailStopsAwaySeparatorTextView.visibility = emptyArrivalTextVisibility
    }

    /**
     * Hiding the sheet also undoes the padding and controls changes through the inherited restore
     * helpers.
     */
    override fun collapseBottomSheet() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        restoreMapPadding()
        restoreMapControls()
    }

    private fun setupBottomSheet() {
        // The sheet starts hidden, and skipCollapsed lets it go from expanded straight to hidden.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet!!)
        bottomSheetBehavior.setHideable(true)
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        bottomSheetBehavior.setSkipCollapsed(true)

        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                val offset = if (java.lang.Float.isNaN(slideOffset)) 0.0f else slideOffset
                // Offset runs from -1 when hidden to 0 when collapsed to 1 when expanded; with a
                // 400 px sheet, offset -0.5 gives 200 px padding, 0 gives 400 and -1 gives 0.
                val paddedBottom = ((1 + offset) * bottomSheet.measuredHeight).toInt()

                map.setPadding(0, 0, 0, paddedBottom)
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Only the hidden state is reported, so the presenter can clear its selection.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) presenter.onBottomSheetHidden()
            }
        })
    }

    override fun close() {
        activity?.finish()
    }

    /**
     * Opens route search preset to this route short name, passed as RouteSearchParameters under
     * the activity's key.
     */
    override fun openRouteSearch(routeShortName: String) {
        val i = Intent(context, RouteSearchMapActivity::class.java)
        i.putExtra(
            RouteSearchMapActivity.routeSearchParametersKey,
            RouteSearchParameters(routeShortName)
        )
        startActivity(i)
    }

    override fun showInsufficientDataDialog(routeShortName: String) {
        val context = context ?: return

        // OK only acknowledges; the neutral button first disables future dialogs and then
        // acknowledges too; nothing is shown once the fragment is detached.
        MaterialDialog.Builder(context)
            .title(R.string.insufficient_data)
            .content(String.format(getString(R.string.insufficient_data_dialog), routeShortName))
            .positiveText(R.string.ok)
            .neutralText(R.string.dont_show_again)
            .onPositive { _, _ -> presenter.onInsufficientDataAcknowledged(routeShortName) }
            .onNeutral { _, _ ->
                presenter.disableInsufficientDataDialog()
                presenter.onInsufficientDataAcknowledged(routeShortName)
            }
            .show()
    }

    /**
     * keepScreenOnMenuItem is lateinit, so this must not run before onCreateOptionsMenu; the
     * window flag is set or cleared to match the checked state.
     */
    override fun setKeepScreenOn(keepScreenOn: Boolean) {
        keepScreenOnMenuItem.isChecked = keepScreenOn
        if (keepScreenOn) {
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * Delegates to the base class's attachPresenter, which supplies the presenter field used
     * throughout.
     */
    override fun setPresenter(presenter: RealTimeMapPresenter) {
        this.attachPresenter(presenter)
    }
}
