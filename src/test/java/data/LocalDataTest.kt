/*
 * Checks the bundled transit data and the user's stored data through the objects the app component
 * provides. Stops are found by code and by search text, trips by route, and shapes by trip id,
 * with an API fallback for a trip missing locally. Favourites, route settings and stop settings
 * are written through the component and then read back through new repository instances or other
 * providers, so the checks cover stored state rather than state held in memory.
 */
package data

import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.model.Trip
import com.soldalix.bus.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import settings.FavouritesRepository
import settings.StopSettingRepository
import testing.TransitServerRule

/** The transit database and the user's data, through the repositories as the app component builds them. */
@RunWith(RobolectricTestRunner::class)
class LocalDataTest {
    private val app: App = ApplicationProvider.getApplicationContext()
    /**
     * Taken once per test instance from the application Robolectric creates for that test.
     */
    private val component = app.appComponent
    @get:Rule val transit = TransitServerRule()

    @Test
    fun findsStopsByCodeAndBySearchText() {
        val station = component.tripProvider.findStop("8001")!!
        assertEquals("Central Station", station.name)
        assertTrue(station.isTrain && station.hasLocation())
        // An unknown code gives null rather than throwing.
        assertNull(component.tripProvider.findStop("0000"))
        assertEquals(listOf("1106"), component.tripProvider.searchStops("harb").map { it.code })
        // Results come back in the order asserted, here two stops matched by "85".
        assertEquals(listOf("Northpoint Wharf", "Quay Pier"), component.tripProvider.searchStops("85").map { it.name })
    }

    @Test
    fun listsTripsOfARouteAndLoadsATripShape() {
        val trips = component.listCacheProvider.findTrips("NX1")
        // Every trip found for NX1 belongs to route id NX1-201.
        assertTrue(trips.isNotEmpty() && trips.all { it.routeId == "NX1-201" })
        val trip = trips.first { it.id == "NX1-0-0600" }
        // The trip's stop ids keep their order along the trip.
        assertEquals(listOf("6", "4", "1", "2", "3"), trip.stopIds)
        assertEquals("Pohutukawa Avenue", trip.headsign)

        // The shape is looked up by trip id; its own id differs from the trip's.
        val shape = component.shapeProvider.getShape("NX1-0-0600").blockingGet()
        assertEquals("NX1-0", shape.id)
        assertEquals("rq{_Fwkti`@?oi@bQ??rOfT??jQzT??~RfY?", shape.encodedPolyline)
    }

    @Test
    fun aTripOnlyTheApiKnowsIsCachedWithItsHeadsign() {
        // Trip X-1 is served by the API only, so loading its shape fetches the trip, and the
        // repository then holds its headsign.
        transit.answer("/gtfs/v3/trips/X-1", """{"data": {"type": "trip", "id": "X-1", "attributes":
            {"trip_id": "X-1", "route_id": "NX1-201", "shape_id": "NX1-0", "trip_headsign": "Harbour", "direction_id": 1}}}""")
        assertEquals("NX1-0", component.shapeProvider.getShape("X-1").blockingGet().id)
        assertEquals("Harbour", store.TripRepository().get("X-1").headsign)

        // A trip saved with stop ids reads back with the same ids in the same order.
        store.TripRepository().save(Trip("X-2", "NX1-201", "NX1-0").apply { stopIds = listOf("6", "4") })
        assertEquals(listOf("6", "4"), store.TripRepository().get("X-2").stopIds)
    }

    @Test
    fun keepsFavouritesInOrderAcrossInstances() {
        val favourites = component.stopProvider
        // After the adds the list is 7, 1, 9; move(2, 0) gives 9, 7, 1; remove(1) removes stop 1,
        // not position 1, which leaves 9, 7.
        favourites.add("7")
        favourites.add("1")
        favourites.add("9")
        favourites.move(2, 0)
        favourites.remove(1)

        // A new repository on the same shared preferences shows the order was stored, not just
        // held in memory.
        val reopened = FavouritesRepository(PreferenceManager.getDefaultSharedPreferences(app))
        assertEquals(listOf("9", "7"), reopened.favourites)
        assertTrue(reopened.isFavourite(7))
        assertFalse(reopened.isFavourite(1))
        assertEquals(listOf("Quay Pier", "Central Station"),
                component.tripProvider.getStops(reopened.favourites).map { it.name })
    }

    @Test
    fun storesRouteAndStopSettings() {
        component.serializerProvider.setColour("NX1", 0xFF3F51B5.toInt())
        component.serializerProvider.setVisibility("25B", false)
        component.serializerProvider.setVisibility("70", true)
        val service = component.routeRuleProvider
        // Only NX1 has a colour; setting visibility adds no colour entry.
        assertEquals(mapOf("NX1" to 0xFF3F51B5.toInt()), service.getRouteSettings(1))
        // 70 was set visible, so only 25B is hidden.
        assertEquals(listOf("25B"), service.getHiddenRoutes(1).toList())

        component.localRepositoryProvider.setColour(7, 0xFF009688.toInt())
        component.localRepositoryProvider.setFavouriteName(7, "Work")
        // A new StopSettingRepository reads both the colour and the name stored under stop id 7.
        val setting = StopSettingRepository().all[7L]!!
        assertEquals(0xFF009688.toInt(), setting.colour)
        assertEquals("Work", setting.name)
    }
}
