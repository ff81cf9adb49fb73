/*
 * Builds the data source with the same module factories the app uses, then each test gives
 * TransitServerRule canned responses for request paths and checks what ScheduleService,
 * RealTimeService or the data source make of them. takeRequest reads the server's record of
 * requests, which lets tests check the exact path and query sent. The movement helper writes one
 * departure, varying trip, route, minute, status and the key the route name sits under.
 */
package api

import app.departures.RealTimeService
import app.schedule.ErrorType
import com.soldalix.bus.api.ApiClientModule
import com.soldalix.bus.api.ApiClientModule_ProvidesApiClientFactory
import com.soldalix.bus.api.ApiClientModule_ProvidesAtApiFactory
import com.soldalix.bus.api.ApiClientModule_ProvidesRetrofitFactory
import com.soldalix.bus.api.at.client.AtApiClient_Factory
import datasource.TransitDataSource
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.SocketPolicy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import schedule.ScheduleService
import testing.TransitServerRule
import java.net.SocketTimeoutException

/** AtApiClient as ApiClientModule and the factories build it, and the services on it, against JSON shaped like the stand-in server's. */
class TransitApiTest {
    @get:Rule val transit = TransitServerRule()
    private lateinit var dataSource: TransitDataSource

    @Before
    fun setUp() {
        val module = ApiClientModule()
        // Wires Retrofit into AtApi, AtApi into AtApiClient and that into a TransitDataSource, all
        // through the module's own factories.
        val atApi = ApiClientModule_ProvidesAtApiFactory.create(module, ApiClientModule_ProvidesRetrofitFactory.create(module))
        dataSource = ApiClientModule_ProvidesApiClientFactory.create(module, AtApiClient_Factory.create(atApi)).get()
    }

    /**
     * The minute goes into the time text as given, so callers pass two digits (10 to 59); the
     * expected departure is always 30 seconds after the scheduled one. shortNameKey lets
     * operationalChanges movements use "routeShortName" while departures use "route_short_name".
     */
    private fun movement(trip: String, route: String, minute: Int, status: String, shortNameKey: String = "route_short_name") = """
        {"scheduledArrivalTime": "2025-03-03T07:${minute}:00.000+13:00", "scheduledDepartureTime": "2025-03-03T07:${minute}:00.000+13:00",
         "expectedDepartureTime": "2025-03-03T07:${minute}:30.000+13:00", "arrivalStatus": "$status",
         "arrivalPlatformName": "Platform 1", "departurePlatformName": "Platform 1", "destinationDisplay": "Eastgate",
         "$shortNameKey": "$route", "stopCode": "8001", "route_id": "r-$route", "shape_id": "s-$route", "trip_id": "$trip",
         "timestamp": "2025-03-03T07:00:00.000+13:00"}"""

    @Test
    fun scheduleKeepsDistinctTripsFlagsCancelledAndMergesAlerts() {
        // Trip t3 appears in both responses and t4 only in operational changes, and "Lift out of
        // order" is in both message lists. The expected four items and two alerts show that
        // repeated trips and repeated texts are kept once.
        transit.answer("/serviceinfo/v1/departures/8001", """{"status": "OK", "response": {
            "extensions": [{"text": "Lift out of order"}],
            "movements": [${movement("t1", "EAST", 10, "onTime")}, ${movement("t2", "EAST", 20, "delayed")}, ${movement("t3", "WEST", 30, "cancelled")}]}}""")
        transit.answer("/serviceinfo/v1/operationalChanges/8001", """{"status": "OK",
            "movements": [${movement("t3", "WEST", 30, "cancelled", "routeShortName")}, ${movement("t4", "WEST", 50, "cancelled", "routeShortName")}],
            "stopMessages": [{"text": "Platform 2 closed"}, {"text": "Lift out of order"}]}""")

        val schedule = ScheduleService(dataSource).getSchedule("8001").blockingGet()

        assertEquals(listOf("t1", "t2", "t3", "t4"), schedule.items.map { it.id })
        // Trips t3 and t4 both have status "cancelled", and that alone makes isCancelled true.
        assertEquals(listOf(false, false, true, true), schedule.items.map { it.isCancelled })
        assertEquals(listOf("EAST", "EAST", "WEST", "WEST"), schedule.items.map { it.route })
        assertEquals("Cancelled", schedule.items[3].departureTime)
        assertEquals("Platform 1", schedule.items[0].platformName)
        assertEquals("Eastgate", schedule.items[0].destination)
        // The due time comes from expectedDepartureTime (07:10:30), not the scheduled 07:10:00,
        // hence second 30.
        assertEquals(30, schedule.items[0].dueTime.secondOfMinute)
        assertEquals(listOf("Lift out of order", "Platform 2 closed"), schedule.alerts.map { it.text })
        // The first request the server recorded must be the departures call, with scope=tripsData
        // added.
        assertEquals("/serviceinfo/v1/departures/8001?scope=tripsData", transit.server.takeRequest().path)
    }

    @Test
    fun stopInfoGivesTheStopsDepartures() {
        // "25:10:00" is an hour past 24, and the expected "01:10" shows that hours of 24 or more
        // wrap around.
        transit.answer("/gtfs/legacy/stops/stopinfo/8001", """{"status": "OK", "response": [
            {"departure_time": "07:15:00", "route_short_name": "EAST", "stop_sequence": 1, "trip_headsign": "Eastgate", "trip_id": "t1"},
            {"departure_time": "25:10:00", "route_short_name": "WEST", "stop_sequence": 3, "trip_headsign": "Quay Pier", "trip_id": "t9"}]}""")

        val departures = RealTimeService(dataSource).getStopInfo("8001").blockingGet()

        assertEquals(listOf("t1", "t9"), departures.map { it.tripId })
        assertEquals(listOf("07:15", "01:10"), departures.map { it.time.toString("HH:mm") })
        assertEquals("Eastgate", departures[0].tripHeadsign)
        assertEquals(3, departures[1].stopSequence)
    }

    @Test
    fun tripByIdReadsTheAttributes() {
        // The trip arrives with its fields nested under data.attributes.
        transit.answer("/gtfs/v3/trips/t1", """{"data": {"type": "trip", "id": "t1", "attributes":
            {"trip_id": "t1", "route_id": "r-EAST", "shape_id": "s-EAST", "trip_headsign": "Eastgate", "direction_id": 1}}}""")

        val trip = dataSource.getTripById("t1").blockingGet()

        assertEquals(listOf("t1", "r-EAST", "s-EAST", "Eastgate"), listOf(trip.id, trip.routeId, trip.shapeId, trip.headsign))
        assertEquals(1, trip.directionId)
    }

    @Test
    fun realTimeUpdatesJoinEachTripsUpdateAndVehicle() {
        // Three entities: a trip update and a vehicle for t1, and only a vehicle, with no bearing,
        // for t2. The service must pair each trip's update with its vehicle.
        transit.answer("/realtime/legacy", """{"status": "OK", "response": {"header": {"timestamp": 1740960900}, "entity": [
            {"id": "t1", "trip_update": {"trip": {"trip_id": "t1", "route_id": "r-EAST"},
             "stop_time_update": {"stop_id": "7", "stop_sequence": 2, "departure": {"delay": 60, "time": 1740960960}}, "timestamp": 1740960900}},
            {"id": "12345", "vehicle": {"position": {"latitude": -36.85, "longitude": 174.77, "bearing": 95}, "timestamp": 1740960900,
             "trip": {"trip_id": "t1", "route_id": "r-EAST"}, "vehicle": {"id": "12345"}}},
            {"id": "23456", "vehicle": {"position": {"latitude": -36.84, "longitude": 174.76}, "timestamp": 1740960900,
             "trip": {"trip_id": "t2", "route_id": "r-WEST"}, "vehicle": {"id": "23456"}}}]}}""")

        val updates = RealTimeService(dataSource).getTripUpdates(listOf("t1", "t2")).blockingGet()
            .associateBy { it.tripUpdate?.tripId ?: it.vehiclePosition.tripId }
        // The trip ids are joined with a comma, which is URL-encoded as %2C.
        assertEquals("/realtime/legacy?tripid=t1%2Ct2", transit.server.takeRequest().path)
        assertEquals(60, updates.getValue("t1").tripUpdate.delay)
        assertEquals("7", updates.getValue("t1").tripUpdate.stopId)
        assertEquals(listOf(-36.85, 174.77, 95), updates.getValue("t1").vehiclePosition.run { listOf(latitude, longitude, bearing) })
        // The feed gives seconds (1740960900), and the timestamp holds milliseconds, so three
        // zeros are added.
        assertEquals(1740960900000L, updates.getValue("t1").vehiclePosition.timestamp.millis)
        assertNull(updates.getValue("t2").tripUpdate)
        assertNull(updates.getValue("t2").vehiclePosition.bearing)
    }

    /**
     * materialize turns the failure into a notification, so blockingGet returns it instead of
     * throwing; the !! asserts that the call failed.
     */
    private fun errorOfSchedule(): ErrorType =
        ErrorType.fromThrowable(dataSource.getSchedule("8001").materialize().blockingGet().error!!)

    @Test
    fun failuresGiveTheirErrorType() {
        // Operational changes always answer OK, so only the departures answer changes from case to
        // case. Status "ERROR" and HTTP 500 both give UNKNOWN, a response that is an array instead
        // of an object gives INVALID_DATA, and a dropped connection gives NETWORK_CONNECTIVITY.
        transit.answer("/serviceinfo/v1/operationalChanges/8001", """{"status": "OK", "movements": [], "stopMessages": []}""")
        transit.answer("/serviceinfo/v1/departures/8001", """{"status": "ERROR", "response": {"extensions": [], "movements": []}}""")
        assertEquals(ErrorType.UNKNOWN, errorOfSchedule())
        transit.answers["/serviceinfo/v1/departures/8001"] = MockResponse().setResponseCode(500)
        assertEquals(ErrorType.UNKNOWN, errorOfSchedule())
        transit.answer("/serviceinfo/v1/departures/8001", """{"status": "OK", "response": []}""")
        assertEquals(ErrorType.INVALID_DATA, errorOfSchedule())
        transit.answers["/serviceinfo/v1/departures/8001"] = MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)
        assertEquals(ErrorType.NETWORK_CONNECTIVITY, errorOfSchedule())
        // A timeout is checked straight from the exception, without the server.
        assertEquals(ErrorType.CONNECTION_TIMEOUT, ErrorType.fromThrowable(SocketTimeoutException("timeout")))
    }
}
