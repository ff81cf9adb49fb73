/*
 * Map fragment for the stop map. It holds its view binding only for the lifetime of its view. Once
 * the map is ready, taps on the info window of a Stop-tagged marker go to the presenter. showStop
 * moves the camera to a stop and opens that stop's marker window; openSchedule navigates to the
 * stop's schedule.
 */
package com.soldalix.bus.ui.map.stop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.StopMapFragmentBinding
import app.stopmap.StopMapPresenter
import app.stopmap.StopMapView
import basemap.BaseMapFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import navigation.FragmentNavigator
import stops.Stop

/**
 * The map of the stops. A tap on a stop marker's info window opens the stop's schedule.
 */
class StopMapFragment : BaseMapFragment<StopMapPresenter>(), StopMapView {
    private var binding: StopMapFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = StopMapFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view is not kept alive; binding stays null until the next
        // onCreateView.
        binding = null
    }

    override fun onMapReady(googleMap: GoogleMap) {
        super.onMapReady(googleMap)
        // Markers whose tag is not a Stop fail the as? cast and are ignored.
        map.setOnInfoWindowClickListener { marker ->
            (marker.tag as? Stop)?.let { presenter.onStopSelected(it) }
        }
    }

    override fun showStop(stop: Stop) {
        // Both coordinates are asserted non-null, so a stop without a position throws here.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(stop.latitude!!, stop.longitude!!), STOP_ZOOM))
        // The window opens on the first marker whose tagged Stop has the same id. If no marker
        // matches, only the camera moves.
        stopMarkers.firstOrNull { (it.tag as? Stop)?.id == stop.id }?.showInfoWindow()
    }

    override fun openSchedule(stop: Stop) {
        // If the fragment is detached, activity is null and the call returns without navigating.
        FragmentNavigator.showStopInfo(activity ?: return, stop)
    }

    override fun setPresenter(listener: StopMapPresenter) {
        attachPresenter(listener)
    }

    companion object {
        private const val STOP_ZOOM = 17f
    }
}
