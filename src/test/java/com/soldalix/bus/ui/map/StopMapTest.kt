package com.soldalix.bus.ui.map

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.maps.model.LatLng
import com.soldalix.bus.App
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

/** Issue 11: the stop map, opened as the drawer's "find stop" and as the schedule's "locate stop" open it. */
@RunWith(RobolectricTestRunner::class)
class StopMapTest {
    private val app: App = ApplicationProvider.getApplicationContext()
    private val stops = app.appComponent.tripProvider

    @Test
    fun findStopShowsEveryStopOfTheTransitData() {
        // The drawer's intent (HomeActivity: Intent(this, StopMapActivity::class.java)), no stop.
        val activity = Robolectric.buildActivity(StopMapActivity::class.java, Intent(app, StopMapActivity::class.java)).setup().get()
        val map = activity.map()

        assertEquals(stops.getStops().map { it.code }.toSet(), map.markers.map { (it.tag as Stop).code }.toSet())
        assertTrue(map.markers.none { it.isInfoWindowShown })
    }

    @Test
    fun locateStopCentresOnTheStopAndAMarkerOpensItsSchedule() {
        val station = stops.findStop("8001")!!
        val intent = Intent(app, StopMapActivity::class.java).putExtra(StopMapActivity.getStopExtraKey(), station)
        val activity = Robolectric.buildActivity(StopMapActivity::class.java, intent).setup().get()
        val map = activity.map()

        assertEquals(10, map.markers.size)
        assertEquals(LatLng(station.latitude!!, station.longitude!!), map.cameraPosition.target)
        assertEquals(station.displayName, map.markers.single { it.isInfoWindowShown }.title)

        map.clickInfoWindow(map.markers.first { (it.tag as Stop).code == "1102" })
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ScheduleActivity::class.java.name, next.component!!.className)
        assertEquals("1102", next.getParcelableExtra<Stop>(ScheduleActivity.getStopExtraKey())!!.code)
    }
}
