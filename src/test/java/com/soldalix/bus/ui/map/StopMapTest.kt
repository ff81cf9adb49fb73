/*
 * Opens StopMapActivity in two ways: with no stop, as from the drawer, and with a stop in its
 * extra, as from a schedule. The first test checks that the markers cover every stop and that each
 * marker lies inside the map view at the camera's zoom, using Web Mercator pixel distances. The
 * second checks that the camera centres on the given stop, that only its info window opens, and
 * that another marker's info window opens that stop's schedule.
 */
package com.soldalix.bus.ui.map

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.maps.model.LatLng
import com.soldalix.bus.App
import com.soldalix.bus.R
import com.soldalix.bus.ui.map.stop.StopMapActivity
import com.soldalix.bus.ui.schedule.ScheduleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stops.Stop
import testing.map

/** The stop map, opened as the drawer's "find stop" (framed on all stops) and as the schedule's "locate stop" open it. */
@RunWith(RobolectricTestRunner::class)
class StopMapTest {
    private val app: App = ApplicationProvider.getApplicationContext()
    /**
     * The trip provider is also the source of the stop list and the lookup by code.
     */
    private val stops = app.appComponent.tripProvider

    @Test
    fun findStopShowsEveryStopOfTheTransitData() {
        // The drawer's intent (HomeActivity: Intent(this, StopMapActivity::class.java)), no stop.
        val activity = Robolectric.buildActivity(StopMapActivity::class.java, Intent(app, StopMapActivity::class.java)).setup().get()
        val map = activity.map()

        // Every marker is tagged with its Stop, and the set of marker codes must equal the set of
        // all stop codes.
        assertEquals(stops.getStops().map { it.code }.toSet(), map.markers.map { (it.tag as Stop).code }.toSet())
        assertTrue(map.markers.none { it.isInfoWindowShown })

        // Framed on all stops at a street-level zoom: each marker lies inside the map view.
        val camera = map.cameraPosition
        // The zoom must be high enough to show streets, yet low enough to frame all the stops.
        assertTrue(camera.zoom in 12f..18f)
        val view = activity.findViewById<View>(R.id.mapView)
        // World width in pixels at a zoom level: 256 dp per tile, times 2 to the power of the
        // zoom, times the density. At zoom 14 and a density of 1 this is 4,194,304 px.
        val worldSize = 256 * app.resources.displayMetrics.density * Math.pow(2.0, camera.zoom.toDouble())
        // Web Mercator y in pixels: ln(tan(π/4 + φ/2)) scaled by worldSize/2π.
        val mercatorY = { latitude: Double -> Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2)) * worldSize / (2 * Math.PI) }
        for (marker in map.markers) {
            // The longitude gap, as a share of 360 degrees of the world's width, must fit in half
            // the view's width; the latitude check does the same with half its height.
            assertTrue(Math.abs(marker.position.longitude - camera.target.longitude) / 360 * worldSize <= view.width / 2)
            assertTrue(Math.abs(mercatorY(marker.position.latitude) - mercatorY(camera.target.latitude)) <= view.height / 2)
        }
    }

    @Test
    fun locateStopCentresOnTheStopAndAMarkerOpensItsSchedule() {
        val station = stops.findStop("8001")!!
        val intent = Intent(app, StopMapActivity::class.java).putExtra(StopMapActivity.getStopExtraKey(), station)
        val activity = Robolectric.buildActivity(StopMapActivity::class.java, intent).setup().get()
        val map = activity.map()

        assertEquals(10, map.markers.size)
        // With a stop given, the camera centres exactly on that stop's coordinates.
        assertEquals(LatLng(station.latitude!!, station.longitude!!), map.cameraPosition.target)
        // Only the given stop's info window is open, and its title is the stop's display name.
        assertEquals(station.displayName, map.markers.single { it.isInfoWindowShown }.title)

        // A click on another stop's info window opens the schedule for that stop, passing it under
        // the schedule's stop key.
        map.clickInfoWindow(map.markers.first { (it.tag as Stop).code == "1102" })
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ScheduleActivity::class.java.name, next.component!!.className)
        assertEquals("1102", next.getParcelableExtra<Stop>(ScheduleActivity.getStopExtraKey())!!.code)
    }
}
