package com.soldalix.bus.ui.notification

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import com.soldalix.bus.App
import com.soldalix.bus.R
import com.soldalix.bus.api.TransitServer
import com.soldalix.bus.ui.schedule.ScheduleActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Issue 14: the schedule's "show notification" start, then refresh, a failed load and dismiss through the notification's actions. */
@RunWith(RobolectricTestRunner::class)
class NotificationServiceTest {
    private val app: App = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()
    @Volatile private var destination: String? = "Eastgate"

    private fun movement(trip: String, route: String, minutes: Int) = """{"scheduledDepartureTime": "${DateTime.now().plusMinutes(minutes)}",
        "expectedDepartureTime": "${DateTime.now().plusMinutes(minutes)}", "arrivalStatus": "onTime", "departurePlatformName": "A",
        "destinationDisplay": "$destination", "route_short_name": "$route", "stopCode": "1101", "route_id": "r-$route", "trip_id": "$trip"}"""

    @Before
    fun startServer() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                destination == null -> MockResponse().setResponseCode(500)
                request.path!!.startsWith("/serviceinfo/v1/departures/1101") -> MockResponse().setBody(
                    """{"status": "OK", "response": {"extensions": [], "movements": [${movement("t1", "NX1", 5)}, ${movement("t2", "70", 12)}]}}""")
                else -> MockResponse().setBody("""{"status": "OK", "movements": [], "stopMessages": []}""")
            }
        }
        server.start()
        System.setProperty(TransitServer.PROPERTY, server.url("/").toString())
    }

    @After
    fun stopServer() {
        System.clearProperty(TransitServer.PROPERTY)
        server.shutdown()
    }

    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    private fun awaitText(text: String): Notification {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            notifications.allNotifications.singleOrNull()?.let { if (content(it).contains(text)) return it }
            Thread.sleep(25)
        }
        fail("no notification showing $text: ${notifications.allNotifications.map { content(it) }}")
        throw AssertionError()
    }

    private fun content(notification: Notification) = (notification.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString() + "\n" +
        notification.extras.getCharSequenceArray(NotificationCompat.EXTRA_TEXT_LINES).orEmpty().joinToString("\n")).replace('\u00A0', ' ')

    @Test
    fun showsRefreshesFailsAndDismisses() {
        val stop = app.database.stopRepository.findStop("1101")!!
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val schedule = Robolectric.buildActivity(ScheduleActivity::class.java,
            Intent(app, ScheduleActivity::class.java).putExtra(ScheduleActivity.getStopExtraKey(), stop)).setup().get()
        shadowOf(schedule).clickMenuItem(R.id.action_show_notification)
        val service = Robolectric.buildService(NotificationService::class.java, shadowOf(app).nextStartedService).create()
        service.startCommand(0, 1)
        assertEquals("Loading departures…", content(notifications.allNotifications.single()).lines().first())

        var notification = awaitText("Eastgate")
        assertEquals("1101 Market Square", notification.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
        assertTrue(content(notification).contains(Regex("NX1 +Eastgate +[45] min\n70 +Eastgate +1[01] min")))
        assertTrue(shadowOf(service.get()).isStoppedBySelf)

        val send = { action: Int, startId: Int -> service.withIntent(shadowOf(notification.actions[action].actionIntent).savedIntent).startCommand(0, startId) }
        destination = "Quay Pier"
        send(0, 2)
        notification = awaitText("Quay Pier")

        destination = null
        send(0, 3)
        notification = awaitText("Departures could not be loaded")

        send(1, 4)
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
