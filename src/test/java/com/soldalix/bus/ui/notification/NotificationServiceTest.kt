/*
 * Drives the notification service the way the schedule screen starts it, then steers it only
 * through the notification's own actions. Robolectric does not run started services, so the test
 * takes the intent the menu click queued, builds the service from it and calls start commands by
 * hand. Each later command replays the saved intent of one notification action, after the transit
 * rule has been set to answer differently: a new destination, then an HTTP 500, then dismiss. The
 * notification is read back through the NotificationManager shadow and flattened to text so the
 * assertions can match on lines.
 */
package com.soldalix.bus.ui.notification

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import com.soldalix.bus.App
import com.soldalix.bus.R
import com.soldalix.bus.ui.schedule.ScheduleActivity
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.TransitServerRule
import testing.waitUntil

/** The schedule's "show notification" start (due times, a cancelled departure), then refresh, a failed load and dismiss through the notification's actions. */
@RunWith(RobolectricTestRunner::class)
class NotificationServiceTest {
    private val app: App = ApplicationProvider.getApplicationContext()
    @get:Rule val transit = TransitServerRule()

    /**
     * A getter, so each read takes a fresh shadow and sees the notifications posted so far.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    private fun awaitText(text: String): Notification {
        // singleOrNull gives null when there are no notifications or more than one, and null ==
        // true is false, so the wait goes on until exactly one notification holds the text.
        waitUntil { notifications.allNotifications.singleOrNull()?.let { content(it).contains(text) } == true }
        return notifications.allNotifications.single()
    }

    /**
     * Joins the main text and each extra line with newlines; orEmpty covers a notification with no
     * lines array, and non-breaking spaces become plain spaces so the " +" in the regexes below
     * can match the padding.
     */
    private fun content(notification: Notification) = (notification.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString() + "\n" +
        notification.extras.getCharSequenceArray(NotificationCompat.EXTRA_TEXT_LINES).orEmpty().joinToString("\n")).replace('\u00A0', ' ')

    @Test
    fun showsRefreshesFailsAndDismisses() {
        // Trip t2 is served as cancelled, so its row should show Cancelled instead of a due time.
        transit.serveDepartures("1101", listOf("t1" to "NX1", "t2" to "70"), cancelled = setOf("t2"))
        val stop = app.database.stopRepository.findStop("1101")!!
        // Granted before the click, because without it the menu item asks for the permission and
        // starts no service (see the schedule screen test).
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val schedule = Robolectric.buildActivity(ScheduleActivity::class.java,
            Intent(app, ScheduleActivity::class.java).putExtra(ScheduleActivity.getStopExtraKey(), stop)).setup().get()
        shadowOf(schedule).clickMenuItem(R.id.action_show_notification)
        // nextStartedService is the intent the menu click queued; create() runs onCreate only, and
        // onStartCommand waits for the call below.
        val service = Robolectric.buildService(NotificationService::class.java, shadowOf(app).nextStartedService).create()
        service.startCommand(0, 1)
        // Until the departures arrive, the first line is a loading placeholder.
        assertEquals("Loading departures…", content(notifications.allNotifications.single()).lines().first())

        var notification = awaitText("Eastgate")
        assertEquals("1101 Market Square", notification.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
        // Either 4 or 5 min is accepted for NX1, and the cancelled row ends in Cancelled with no
        // minutes.
        assertTrue(content(notification).contains(Regex("NX1 +Eastgate +\\d\\d:\\d\\d +[45] min\n70 +Eastgate +\\d\\d:\\d\\d Cancelled")))
        // The service stops itself once the notification is posted, and the notification stays up.
        assertTrue(shadowOf(service.get()).isStoppedBySelf)

        // Replays the saved intent of the action at this index into the same service with a new
        // start id. Action 0 acts as refresh and action 1 as dismiss in the steps below.
        val send = { action: Int, startId: Int -> service.withIntent(shadowOf(notification.actions[action].actionIntent).savedIntent).startCommand(0, startId) }
        transit.serveDepartures("1101", listOf("t1" to "NX1", "t2" to "70"), destination = "Quay Pier")
        send(0, 2)
        notification = awaitText("Quay Pier")

        // Overrides the path's answer with a server error, so the next refresh fails.
        transit.answers["/serviceinfo/v1/departures/1101"] = MockResponse().setResponseCode(500)
        send(0, 3)
        notification = awaitText("Departures could not be loaded")

        // No wait here: the notification must be gone as soon as the dismiss command returns.
        send(1, 4)
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
