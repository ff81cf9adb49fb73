/*
 * Runs RealTimeMapActivity for stop 1101 against JSON answers for the stop's trips, the combined
 * real-time feed and the vehicle locations. The tripUpdate and vehicle helpers build the JSON
 * entities. start() passes the stop and, when given, one departure. Tests wait until the map holds
 * the vehicle markers, which are tagged with ScheduleItemInfo, and then drive markers, switches,
 * the floating button and menu items. They check the trip sheet's texts, the camera and the marker
 * counts. Some tests replace an answer first, to make the feed or the locations fail or to serve
 * other vehicles.
 */
package com.soldalix.bus.ui.map

import android.content.Intent
import android.view.View
import android.view.WindowManager
import com.github.zagum.switchicon.SwitchIconView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.maps.android.PolyUtil
import com.google.firebase.analytics.FirebaseAnalytics
import androidx.test.core.app.ApplicationProvider
import com.afollestad.materialdialogs.DialogAction
import com.soldalix.bus.App
import com.soldalix.bus.R
import com.soldalix.bus.ui.map.realtime.RealTimeMapActivity
import com.soldalix.bus.ui.map.routesearch.RouteSearchMapActivity
import app.routesearch.RouteSearchParameters
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import schedule.ScheduleItem
import schedule.ScheduleItemInfo
import testing.TransitServerRule
import testing.map
import testing.waitForDialog
import testing.waitUntil

/** The real-time map of a stop's trips or of one departure (with its route), with its services answered by MockWebServer. */
@RunWith(RobolectricTestRunner::class)
class RealTimeMapTest {
    private val app: App = ApplicationProvider.getApplicationContext()
    @get:Rule val transit = TransitServerRule()

    @Before
    fun setUp() {
        // Three trips serve the stop, but only t1 and t2 get trip updates and vehicles; t3 has no
        // real-time data.
        transit.answer("/gtfs/legacy/stops/stopinfo/1101", """{"status": "OK", "response": [
            {"departure_time": "07:15:00", "route_short_name": "EAST", "stop_sequence": 3, "trip_headsign": "Eastgate", "trip_id": "t1"},
            {"departure_time": "07:20:00", "route_short_name": "70", "stop_sequence": 2, "trip_headsign": "Hilltop Terrace", "trip_id": "t2"},
            {"departure_time": "07:25:00", "route_short_name": "NX1", "stop_sequence": 1, "trip_headsign": "Pohutukawa Avenue", "trip_id": "t3"}]}""")
        // This feed holds both trip updates and vehicle positions; the vehicle locations path
        // answers with vehicles only.
        transit.answer("/realtime/legacy", """{"status": "OK", "response": {"header": {"timestamp": 1740960900}, "entity": [
            ${tripUpdate("t1", 1)}, ${vehicle("t1", -36.85)}, ${tripUpdate("t2", 2)}, ${vehicle("t2", -36.86)}]}}""")
        transit.answer("/realtime/legacy/vehiclelocations", """{"status": "OK", "response": {"header": {"timestamp": 1740960900}, "entity": [
            ${vehicle("t1", -36.85)}, ${vehicle("t2", -36.86)}]}}""")
    }

    /**
     * The update's stop_sequence is where the trip now is. t1 is due at sequence 3 and its update
     * is at sequence 1, so it shows "2 stops away". For t2 both sequences are 2, so it shows
     * "Arrived".
     */
    private fun tripUpdate(trip: String, sequence: Int) = """{"id": "$trip", "trip_update": {"trip": {"trip_id": "$trip", "route_id": "r"},
        "stop_time_update": {"stop_id": "1", "stop_sequence": $sequence, "departure": {"delay": 0, "time": 1740960960}}, "timestamp": 1740960900}}"""

    /**
     * All vehicles share a longitude and differ by latitude; their ids are "v" followed by the
     * trip id.
     */
    private fun vehicle(trip: String, latitude: Double) = """{"id": "v$trip", "vehicle": {"position": {"latitude": $latitude,
        "longitude": 174.77, "bearing": 90}, "timestamp": 1740960900, "trip": {"trip_id": "$trip", "route_id": "r"}, "vehicle": {"id": "v$trip"}}}"""

    private fun start(scheduleItem: ScheduleItem? = null): RealTimeMapActivity {
        val intent = Intent(app, RealTimeMapActivity::class.java)
            .putExtra(RealTimeMapActivity.getStopExtraKey(), app.appComponent.tripProvider.findStop("1101"))
        // Without a departure, the map shows every trip of the stop.
        if (scheduleItem != null) intent.putExtra(RealTimeMapActivity.getScheduleItemExtraKey(), scheduleItem)
        return Robolectric.buildActivity(RealTimeMapActivity::class.java, intent).setup().get()
    }

    private fun RealTimeMapActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun showsOneVehiclePerServedTripAndTheSelectedTripsSheet() {
        val activity = start()
        val map = activity.map()
        // Besides the two vehicle markers, the map holds one other marker, so the total below is
        // 3.
        waitUntil { map.markers.count { it.tag is ScheduleItemInfo } == 2 }

        val vehicles = map.markers.filter { it.tag is ScheduleItemInfo }.associateBy { (it.tag as ScheduleItemInfo).tripId }
        assertEquals(setOf("t1", "t2"), vehicles.keys)
        // The floating button stays hidden while refreshing succeeds.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.floatingActionButton).visibility)

        map.clickMarker(vehicles.getValue("t1"))
        assertEquals("EAST", activity.text(R.id.tripDetailTitleTextView))
        assertEquals("Eastgate", activity.text(R.id.tripDetailSubtitleTextView))
        waitUntil { activity.text(R.id.tripDetailStopsAwayTextView) == "2 stops away" }
        assertTrue(activity.text(R.id.tripDetailLastUpdatedTextView).startsWith("Updated at "))
        assertTrue(activity.text(R.id.tripDetailLastUpdatedAgeTextView).endsWith("minutes)"))
        // The selected vehicle's marker is raised above the others.
        assertEquals(100f, map.markers.first { (it.tag as? ScheduleItemInfo)?.tripId == "t1" }.zIndex)

        map.clickMarker(map.markers.first { (it.tag as? ScheduleItemInfo)?.tripId == "t2" })
        assertEquals("Arrived", activity.text(R.id.tripDetailStopsAwayTextView))
    }

    @Test
    fun showsStopsFollowsTheSelectedVehicleAndKeepsTheScreenOn() {
        val activity = start()
        val map = activity.map()
        waitUntil { map.markers.count { it.tag is ScheduleItemInfo } == 2 }
        assertEquals(3, map.markers.size)
        activity.findViewById<View>(R.id.showStopsSwitch).performClick()
        // Switching stops on adds markers, and switching them off brings the count back to 3.
        assertEquals(12, map.markers.size)
        activity.findViewById<View>(R.id.showStopsSwitch).performClick()
        assertEquals(3, map.markers.size)

        map.clickMarker(map.markers.first { (it.tag as? ScheduleItemInfo)?.tripId == "t1" })
        val follow = activity.findViewById<SwitchIconView>(R.id.centerFocusSwitch)
        follow.performClick()
        assertTrue(follow.isIconEnabled)
        // Following centres the camera on t1's vehicle.
        assertEquals(LatLng(-36.85, 174.77), map.cameraPosition.target)
        map.moveCameraByGesture(CameraUpdateFactory.newLatLng(LatLng(-36.9, 174.7)))
        // A camera move by gesture turns following off.
        assertFalse(follow.isIconEnabled)

        shadowOf(activity).clickMenuItem(R.id.action_keep_screen_on)
        // The menu item sets the keep-screen-on flag on the window.
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
    }

    @Test
    fun failedRefreshShowsTheErrorStateAndTheButtonRefreshesAgain() {
        // put returns the answer it replaced, which setUp stored and which is kept to restore
        // later.
        val served = transit.answers.put("/realtime/legacy/vehiclelocations", MockResponse().setResponseCode(500))!!
        val activity = start()
        val map = activity.map()
        val fab = activity.findViewById<FloatingActionButton>(R.id.floatingActionButton)
        waitUntil { fab.visibility == View.VISIBLE }
        val progress = activity.findViewById<ProgressBar>(R.id.refreshProgressBar)
        // The error state shows a determinate bar at 0 and tints the button red.
        assertFalse(progress.isIndeterminate)
        assertEquals(0, progress.progress)
        assertEquals(ContextCompat.getColor(app, R.color.material_color_red_800), fab.backgroundTintList!!.defaultColor)
        // The retry stays above the open trip sheet.
        val sheet = BottomSheetBehavior.from(activity.findViewById<View>(R.id.bottomSheet)).apply { state = BottomSheetBehavior.STATE_EXPANDED }
        waitUntil { sheet.state == BottomSheetBehavior.STATE_EXPANDED }
        // The button's bottom edge must not pass the top of the expanded sheet.
        assertTrue(fab.bottom <= activity.findViewById<View>(R.id.bottomSheet).top)

        // After the answer is restored, one click refreshes again, the vehicles come back and the
        // button hides.
        transit.answers["/realtime/legacy/vehiclelocations"] = served
        fab.performClick()
        waitUntil { map.markers.count { it.tag is ScheduleItemInfo } == 2 }
        waitUntil { fab.visibility == View.GONE }
    }

    @Test
    fun failedTripUpdatesStillShowTheVehiclesWithTheirArrivalUnknown() {
        transit.answers["/realtime/legacy"] = MockResponse().setResponseCode(500)
        val activity = start()
        val map = activity.map()
        waitUntil { map.markers.count { it.tag is ScheduleItemInfo } == 2 }
        // The vehicles come from the locations path, so they show even though the feed failed, and
        // the failure is logged as an analytics event.
        waitUntil { "rtmap_refresh_trip_update_failed" in FirebaseAnalytics.getInstance(app).loggedEvents }
        map.clickMarker(map.markers.first { (it.tag as? ScheduleItemInfo)?.tripId == "t1" })
        // Without a trip update, the sheet shows the unknown-arrival text rather than a stop
        // count.
        assertEquals(app.getString(R.string.trip_arrival_unknown), activity.text(R.id.tripDetailStopsAwayTextView))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.floatingActionButton).visibility)
    }

    @Test
    fun departureDrawsItsTripsRouteAndTheMapButtonFitsIt() {
        // Replaces the vehicles with one on the departure's trip.
        transit.answer("/realtime/legacy/vehiclelocations", """{"status": "OK", "response": {"header": {"timestamp": 1740960900}, "entity": [${vehicle("70-0-1450", -36.85)}]}}""")
        val activity = start(ScheduleItem().apply { tripId = "70-0-1450"; routeShortName = "70"; setDestinationDisplay("Hilltop Terrace") })
        val map = activity.map()
        waitUntil { map.polylines.size == 1 }
        val route = PolyUtil.decode("vc|_Fgvui`@?rOfT??{d@z^?") // shape 70-0 of the transit data
        assertEquals(route, map.polylines.single().points)

        map.moveCameraByGesture(CameraUpdateFactory.newLatLng(LatLng(-36.9, 174.7)))
        activity.findViewById<View>(R.id.mapButton).performClick()
        // The map button fits the route, so the camera's centre becomes the centre of the route
        // points' bounds.
        assertEquals(LatLngBounds.Builder().apply { route.forEach { include(it) } }.build().center, map.cameraPosition.target)
    }

    @Test
    fun departureWithoutVehicleDataLeadsToTheRouteSearch() {
        // t3 has no vehicle, so the screen reports that data is missing.
        val departure = ScheduleItem().apply { tripId = "t3"; routeShortName = "NX1"; setDestinationDisplay("Pohutukawa Avenue") }
        val activity = start(departure)
        activity.map()
        waitForDialog(R.string.insufficient_data).getActionButton(DialogAction.POSITIVE).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(RouteSearchMapActivity::class.java.name, next.component!!.className)
        assertEquals("NX1", next.getParcelableExtra<RouteSearchParameters>(RouteSearchMapActivity.routeSearchParametersKey)!!.routeShortName)
        // After opening the route search, the map screen finishes.
        assertTrue(activity.isFinishing)
    }
}
