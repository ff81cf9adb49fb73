/*
 * Exercises the stop schedule screen against a transit API served by the test rule: listing
 * departures, alerts, adding and removing a favourite, colouring and hiding routes, error and
 * retry, search, and the screens it opens. Departures load asynchronously, so each test polls the
 * list adapter's count before it reads rows. Rows are inflated fresh from the adapter rather than
 * read from the laid-out list, so they reflect the adapter's state at the moment of the check.
 * Route colours and visibility are set on one screen and checked on a schedule opened afterwards.
 */
package com.soldalix.bus.ui.schedule

import android.Manifest
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.CheckBox
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.view.ActionMode
import androidx.test.core.app.ApplicationProvider
import colours.ColourPalettes
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.soldalix.bus.App
import com.soldalix.bus.R
import com.soldalix.bus.ui.map.realtime.RealTimeMapActivity
import com.soldalix.bus.ui.map.stop.StopMapActivity
import com.soldalix.bus.ui.notification.NotificationService
import com.soldalix.bus.ui.route.settings.RouteSettingsActivity
import com.lapism.searchview.SearchView
import com.thebluealliance.spectrum.SpectrumDialog
import com.thebluealliance.spectrum.internal.ColorItem
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import prefs.PrefKeys
import schedule.ScheduleItem
import stops.Stop
import testing.TransitServerRule
import testing.descendants
import testing.waitUntil

/** The stop schedule screen as the app joins it, against a MockWebServer transit API. */
@RunWith(RobolectricTestRunner::class)
class ScheduleActivityTest {
    private val app: App = ApplicationProvider.getApplicationContext()
    @get:Rule val transit = TransitServerRule()
    /**
     * Stop id 1 is the key the favourite checks use; code 1101 is the path the departures are
     * served under.
     */
    private val stop = Stop(1, "1101", "Market Square", "bus", -36.852797, 174.767139)

    @Test
    fun listsDeparturesShowsAlertsAddsAndRemovesFavouriteAndColoursARoute() {
        transit.serveDepartures("1101", listOf("t1" to "EAST", "t2" to "WEST"), alert = "Lift out of order")
        val activity = launch(stop)
        val list = activity.findViewById<ListView>(R.id.listView)
        // Waits for the load to finish; reading rows earlier would see an empty adapter.
        waitUntil { list.adapter.count == 2 }
        assertEquals(listOf("EAST", "WEST"), (0..1).map { rowText(list, it, R.id.route) })
        assertEquals("Eastgate", rowText(list, 0, R.id.destination))

        val menu = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu
        // The served alert makes the alerts menu item visible.
        assertTrue(menu.findItem(R.id.action_show_alerts).isVisible)
        shadowOf(activity).clickMenuItem(R.id.action_show_alerts)
        assertEquals(listOf("Lift out of order"), (ShadowDialog.getLatestDialog() as MaterialDialog).items!!.map { it.toString() })

        // The first click, on a stop that is not a favourite, opens a dialog asking for a name;
        // confirming saves the stop with that name.
        shadowOf(activity).clickMenuItem(R.id.action_favourite)
        val addDialog = ShadowDialog.getLatestDialog() as MaterialDialog
        addDialog.inputEditText!!.setText("Home stop")
        addDialog.getActionButton(DialogAction.POSITIVE).performClick()
        assertTrue(app.appComponent.stopProvider.isFavourite(1))
        // The favourite's name is stored under the stop id as a Long key in the local repository's
        // all map.
        assertEquals("Home stop", app.appComponent.localRepositoryProvider.all[1L]!!.name)
        // A second click on the now-favourite stop asks for confirmation, and the positive button
        // removes it.
        shadowOf(activity).clickMenuItem(R.id.action_favourite)
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        assertFalse(app.appComponent.stopProvider.isFavourite(1))

        // Long-press the WEST row, pick a colour from the contextual bar's palette.
        list.onItemLongClickListener.onItemLongClick(list, rowView(list, 1), 1, 0)
        // The contextual bar opened by the long press is read by reflection, and its palette item
        // is triggered directly.
        actionMode(activity).menu.performIdentifierAction(R.id.action_schedule_palette, 0)
        // Idles the main looper so the colour dialog fragment is committed before it is looked up
        // by its "colour" tag.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("colour") as SpectrumDialog
        // The fourth colour swatch, matching index 3 of the palette used in the check below.
        dialog.dialog!!.window!!.decorView.descendants<ColorItem>()[3].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val colour = ColourPalettes.getColours(activity)[3]
        assertEquals(colour, (rowView(list, 1).findViewById<View>(R.id.background).background as ColorDrawable).color)
        // Only the long-pressed row is coloured; the other row has no background drawable at all.
        assertEquals(null, rowView(list, 0).findViewById<View>(R.id.background).background)
    }

    @Test
    fun httpFailureShowsErrorSnackbarWhoseRetryLoadsTheSchedule() {
        // The error is set before launch, so the very first load fails.
        transit.answers["/serviceinfo/v1/departures/1101"] = MockResponse().setResponseCode(500)
        val activity = launch(stop)
        val errorText = activity.getString(R.string.schedule_error_unknown)
        waitUntil { findText(activity.window.decorView, errorText) != null }

        // The success answer must be in place before Retry is clicked, or the retry would fail
        // again.
        transit.serveDepartures("1101", listOf("t1" to "EAST"))
        (findText(activity.window.decorView, activity.getString(R.string.retry)) as View).performClick()
        val list = activity.findViewById<ListView>(R.id.listView)
        waitUntil { list.adapter.count == 1 }
    }

    /** A route's colour and visibility set on its settings screen show in a schedule opened afterwards. */
    @Test
    fun routeSettingsColourAndVisibilityShowInTheScheduleOpenedAfterwards() {
        val settings = Robolectric.buildActivity(
            RouteSettingsActivity::class.java,
            Intent(app, RouteSettingsActivity::class.java).putExtra(RouteSettingsActivity.getRouteShortNameExtraKey(), "WEST")
        ).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("WEST", settings.supportActionBar!!.title)
        val visible = settings.findViewById<CheckBox>(R.id.routeSettingsFavoriteCheckBox)
        assertTrue(visible.isChecked)
        // The sixth swatch, checked against palette index 5 at the end. The checkbox is checked at
        // first, and clicking it hides the route.
        settings.findViewById<View>(R.id.routeSettingsColourPalette).descendants<ColorItem>()[5].performClick()
        visible.performClick()

        transit.serveDepartures("1101", listOf("t1" to "EAST", "t2" to "WEST"))
        val activity = launch(stop)
        val list = activity.findViewById<ListView>(R.id.listView)
        // WEST is hidden, so only one row shows until hidden routes are turned on.
        waitUntil { list.adapter.count == 1 }
        assertEquals("EAST", rowText(list, 0, R.id.route))

        shadowOf(activity).clickMenuItem(R.id.action_show_hidden_routes)
        // With hidden routes shown, WEST comes back second and keeps the colour set on the
        // settings screen.
        assertEquals("WEST", rowText(list, 1, R.id.route))
        assertEquals(ColourPalettes.getColours(activity)[5], (rowView(list, 1).findViewById<View>(R.id.background).background as ColorDrawable).color)
    }

    /** The schedule's search view: typing a stop code and picking the suggestion opens that stop's schedule. */
    @Test
    fun searchSuggestionOpensThatStopsSchedule() {
        transit.serveDepartures("1101", listOf("t1" to "EAST"))
        transit.serveDepartures("1102", listOf("t3" to "NORTH", "t4" to "SOUTH"))
        // The controller is kept so the same activity can take a new intent and be paused and
        // resumed later.
        val controller = Robolectric.buildActivity(
            ScheduleActivity::class.java,
            Intent(app, ScheduleActivity::class.java).putExtra(ScheduleActivity.getStopExtraKey(), stop)
        ).setup()
        val activity = controller.get()
        shadowOf(activity).clickMenuItem(R.id.action_search)
        activity.findViewById<SearchView>(R.id.searchView).setText("1102", false)
        // The suggestions appear in a popup window, reached through the application shadow.
        val suggestions = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ListView
        suggestions.performItemClick(suggestions.adapter.getView(0, null, suggestions), 0, 0)

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ScheduleActivity::class.java.name, next.component!!.className)
        // The started intent is delivered to the same activity instance through newIntent, so the
        // list and views found below are that instance's.
        controller.newIntent(next)
        val list = activity.findViewById<ListView>(R.id.listView)
        waitUntil { list.adapter.count == 2 }
        assertEquals("1102", activity.findViewById<TextView>(R.id.stopCodeTextView).text.toString())
        assertEquals("NORTH", rowText(list, 0, R.id.route))

        // Back on the screen, the held schedule's age shows in the last-updated bar.
        controller.pause().resume()
        // The pattern accepts both "second" and "seconds", and findText matches it
        // case-insensitively against each whole text.
        waitUntil { findText(activity.window.decorView, "Updated \\d+ seconds? ago") != null }
    }

    /** The screen's ways out: real-time map (stop, departure), stop map, route settings, notification after the permission; premium drops the ad banner. */
    @Test
    fun opensTheOtherScreensAsksForNotificationsAndHidesAdsForPremium() {
        transit.serveDepartures("1101", listOf("t1" to "EAST"))
        val activity = launch(stop)
        val list = activity.findViewById<ListView>(R.id.listView)
        waitUntil { list.adapter.count == 1 }
        // Without premium, the ad view is in the layout.
        assertTrue(activity.findViewById<View>(R.id.adView) != null)
        val shadow = shadowOf(activity)

        activity.findViewById<View>(R.id.floatingActionButton).performClick()
        // The floating button opens the real-time map for the whole stop.
        assertEquals("1101", shadow.nextStartedActivity.getParcelableExtra<Stop>(RealTimeMapActivity.getStopExtraKey())!!.code)
        list.performItemClick(rowView(list, 0), 0, 0)
        // Tapping a row opens the real-time map with that row's ScheduleItem, here trip t1.
        assertEquals("t1", shadow.nextStartedActivity.getParcelableExtra<ScheduleItem>(RealTimeMapActivity.getScheduleItemExtraKey())!!.tripId)
        shadow.clickMenuItem(R.id.action_locate_stop)
        val locate = shadow.nextStartedActivity
        assertEquals(StopMapActivity::class.java.name, locate.component!!.className)
        assertEquals("1101", locate.getParcelableExtra<Stop>(StopMapActivity.getStopExtraKey())!!.code)
        // A long press opens the contextual bar, and its settings item opens route settings for
        // that row's route.
        list.onItemLongClickListener.onItemLongClick(list, rowView(list, 0), 0, 0)
        actionMode(activity).menu.performIdentifierAction(R.id.action_schedule_settings, 0)
        assertEquals("EAST", shadow.nextStartedActivity.getStringExtra(RouteSettingsActivity.getRouteShortNameExtraKey()))

        shadow.clickMenuItem(R.id.action_show_notification)
        // Without the permission, the first click only requests POST_NOTIFICATIONS.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadow.lastRequestedPermission.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // After the grant, the same click starts the notification service.
        shadow.clickMenuItem(R.id.action_show_notification)
        assertEquals(NotificationService::class.java.name, shadow.nextStartedService.component!!.className)

        // commit() writes synchronously, so a schedule launched next reads premium and has no ad
        // view.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(PrefKeys.HAS_PREMIUM, true).commit()
        assertEquals(null, launch(stop).findViewById<View>(R.id.adView))
    }

    /**
     * setup() runs the activity through create, start, resume and visible, with the stop passed as
     * the intent extra.
     */
    private fun launch(stop: Stop): ScheduleActivity =
        Robolectric.buildActivity(
            ScheduleActivity::class.java,
            Intent(app, ScheduleActivity::class.java).putExtra(ScheduleActivity.getStopExtraKey(), stop)
        ).setup().get()

    /**
     * Inflates the row anew with no recycled view; the result is not attached to the list.
     */
    private fun rowView(list: ListView, position: Int): View = list.adapter.getView(position, null, list)

    private fun rowText(list: ListView, position: Int, id: Int) = rowView(list, position).findViewById<TextView>(id).text.toString()

    /** The contextual bar a long press on a row opened. */
    private fun actionMode(activity: ScheduleActivity) =
        ScheduleActivity::class.java.getDeclaredField("actionMode").apply { isAccessible = true }.get(activity) as ActionMode

    /**
     * The text is a regular expression that must match the whole text, so a literal containing
     * regex characters would need escaping; returns the first match in descendant order or null.
     */
    private fun findText(view: View, text: String): TextView? =
        view.descendants<TextView>().firstOrNull { Regex(text, RegexOption.IGNORE_CASE).matches(it.text) }
}
