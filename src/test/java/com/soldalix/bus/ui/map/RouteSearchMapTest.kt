/*
 * Opens RouteSearchMapActivity with route search parameters for a short name, and compares what it
 * shows with the app's local trip and shape providers. open() returns the activity controller, so
 * a test can also pause the screen. Tests wait for the trip list, the pager or the empty text to
 * fill, then click a trip and check the polyline drawn from its shape, push other trips into the
 * view, or pause the screen.
 */
package com.soldalix.bus.ui.map

import android.content.Intent
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.model.Trip
import androidx.viewpager.widget.ViewPager
import app.routesearch.RouteSearchMapView
import app.routesearch.RouteSearchParameters
import com.google.maps.android.PolyUtil
import com.soldalix.bus.App
import com.soldalix.bus.R
import com.soldalix.bus.ui.map.routesearch.RouteSearchMapActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import testing.TransitServerRule
import testing.map
import testing.waitUntil

/** The route search map over the local transit data. */
@RunWith(RobolectricTestRunner::class)
class RouteSearchMapTest {
    private val app: App = ApplicationProvider.getApplicationContext()
    @get:Rule val transit = TransitServerRule()

    /**
     * Returns the controller instead of the activity so lifecycle steps such as pause can be
     * driven.
     */
    private fun open(route: String): ActivityController<RouteSearchMapActivity> {
        val intent = Intent(app, RouteSearchMapActivity::class.java)
            .putExtra(RouteSearchMapActivity.routeSearchParametersKey, RouteSearchParameters(route))
        return Robolectric.buildActivity(RouteSearchMapActivity::class.java, intent).setup()
    }

    @Test
    fun listsTheRoutesTripsAndDrawsTheSelectedTripsShape() {
        val activity = open("NX1").get()
        val map = activity.map()
        val list = activity.findViewById<ListView>(R.id.multipleTripListView)
        val trips = app.appComponent.listCacheProvider.findTrips("NX1")
        // The list is full once it holds as many rows as the provider finds for the route.
        waitUntil { list.adapter.count == trips.size }
        assertEquals("NX1", activity.title)

        // Builds the first row from the adapter itself, without needing the list to lay it out.
        val row = list.adapter.getView(0, null, list)
        assertEquals("NX1", row.findViewById<TextView>(R.id.route).text.toString())
        assertEquals((list.adapter.getItem(0) as Trip).headsign, row.findViewById<TextView>(R.id.destination).text.toString())

        list.performItemClick(row, 0, 0)
        waitUntil { map.polylines.size == 1 }
        // blockingGet waits for the shape of the first trip; its decoded polyline must equal the
        // drawn line.
        val shape = app.appComponent.shapeProvider.getShape((list.adapter.getItem(0) as Trip).id).blockingGet()
        assertEquals(PolyUtil.decode(shape.encodedPolyline), map.polylines[0].points)
    }

    @Test
    fun newTripsRebuildThePagersPages() {
        val activity = open("NX1").get()
        val list = activity.findViewById<ListView>(R.id.multipleTripListView)
        val pager = activity.findViewById<ViewPager>(R.id.multipleTripViewPager)
        waitUntil { !list.adapter.isEmpty }
        list.performItemClick(null, 0, 0)
        waitUntil { pager.childCount > 0 }
        val others = app.appComponent.listCacheProvider.findTrips("25B")
        (activity.supportFragmentManager.findFragmentById(R.id.contentFrame) as RouteSearchMapView).showTrips(others)
        waitUntil { true }
        val texts = (0 until pager.childCount).map { pager.getChildAt(it).findViewById<TextView>(R.id.text).text.toString() }
        // Every page must show the 25B trips' text, so no page keeps NX1 content.
        assertEquals(List(pager.childCount) { "Hilltop Terrace" }, texts)
    }

    @Test
    fun routeWithoutTripsShowsTheEmptyText() {
        // ZZ9 has no trips, so the list stays empty and the text view says so.
        val activity = open("ZZ9").get()
        val text = activity.findViewById<TextView>(R.id.multipleTripTextView)
        waitUntil { text.text.isNotEmpty() }
        assertEquals("No routes found", text.text.toString())
    }

    @Test
    fun pollStopsWhenTheScreenGoesAway() {
        val controller = open("NX1")
        controller.get().map()
        // Pauses the screen before its trip list loads.
        controller.pause()
        Thread.sleep(800)
        waitUntil { true }
        // The list must still be empty after the wait, so no trip result reaches the paused
        // screen.
        assertTrue(controller.get().findViewById<ListView>(R.id.multipleTripListView).adapter.isEmpty)
    }
}
