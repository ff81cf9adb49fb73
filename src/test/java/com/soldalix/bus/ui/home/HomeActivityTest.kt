/*
 * Drives the home screen under Robolectric, with stops and settings seeded through the app
 * component's providers before the activity starts, and with data version requests answered with
 * the installed version. Each test starts the screen through start(), which runs the activity
 * through setup and then drains the main looper. It then finds a tab's list with page() and reads
 * row names with names(). Screens the home screen opens are read back as queued intents from its
 * shadow. Each nextStartedActivity call removes one intent from the queue, so each check reads the
 * intent that the click just before it produced.
 */
package com.soldalix.bus.ui.home

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.MotionEvent
import android.widget.Button
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.routesearch.RouteSearchParameters
import app.ui.view.BottomSheetMenuDialogFragment
import colours.ColourPalettes
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.thebluealliance.spectrum.internal.ColorItem
import com.google.android.material.R as MaterialR
import com.jaychang.srv.SimpleRecyclerView
import com.lapism.searchview.SearchView
import com.soldalix.bus.App
import com.soldalix.bus.R
import com.soldalix.bus.ui.changelog.ChangeLogActivity
import com.soldalix.bus.ui.donation.DonationActivity
import com.soldalix.bus.ui.map.realtime.RealTimeMapActivity
import com.soldalix.bus.ui.map.routesearch.RouteSearchMapActivity
import com.soldalix.bus.ui.map.stop.StopMapActivity
import com.soldalix.bus.ui.schedule.ScheduleActivity
import com.soldalix.bus.ui.settings.SettingsActivity
import home.HomePageType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stops.Stop
import testing.INSTALLED_VERSION
import testing.TransitServerRule
import testing.descendants
import testing.waitUntil

/** The home screen, started as the user starts it, with the transit data set's stops. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    /**
     * Typed as App so tests can reach appComponent and its providers directly.
     */
    private val app: App = ApplicationProvider.getApplicationContext()
    @get:Rule val transit = TransitServerRule()

    @Before
    fun installedDataIsUpToDate() = transit.answer("/data/version", INSTALLED_VERSION)

    @Test
    fun showsTheTabsAndPagesOfStopsAndOpensTheirScreensAndAStopFoundBySearch() {
        // Seeded before start() so the first page is built with these stops; in the checks below,
        // the first row opens 1102 and the second opens 1101.
        app.appComponent.stopProvider.add("2")
        app.appComponent.stopProvider.add("1")
        app.appComponent.settingsProvider.add("7")
        val activity = start()

        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(HomePageType.values().size, tabs.tabCount)
        // Each tab, not only the first, must carry an icon.
        assertTrue((0 until tabs.tabCount).all { tabs.getTabAt(it)!!.icon != null })
        assertEquals(listOf("Kauri Lane", "Market Square"), names(page(activity, 0)))
        assertEquals(listOf("Central Station"), names(page(activity, 1)))
        // A click on the row body opens the schedule, while a click on the row's details view
        // opens the real-time map.
        page(activity, 0).getChildAt(0).performClick()
        assertEquals("1102", openedStop(activity, ScheduleActivity::class.java).code)
        page(activity, 0).getChildAt(1).findViewById<View>(R.id.details).performClick()
        assertEquals("1101", openedStop(activity, RealTimeMapActivity::class.java).code)

        // The floating button opens the search view rather than starting another screen.
        activity.findViewById<View>(R.id.floatingActionButton).performClick()
        val searchView = activity.findViewById<SearchView>(R.id.searchView)
        assertTrue(searchView.isSearchOpen)
        // Passing false only types the query without submitting it, so the stop is picked from the
        // suggestions.
        searchView.setQuery("Pohutukawa", false)
        // Suggestions show in a popup window; clicking position 0 of its first ListView opens stop
        // 1103.
        shadowOf(app).latestPopupWindow.contentView.descendants<ListView>().first().performItemClick(null, 0, 0)
        assertEquals("1103", openedStop(activity, ScheduleActivity::class.java).code)
    }

    @Test
    fun recreatedScreenReusesItsHomeFragmentAndItsPagesAskTheNewPresenter() {
        // Uses the controller directly rather than start(), because the test needs it to recreate
        // the activity.
        app.appComponent.stopProvider.add("2")
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        idle()
        // The stop menu is open as the screen is recreated; the restored menu closes.
        page(controller.get(), 0).getChildAt(0).performLongClick()
        idle()
        // Recreation destroys the activity and builds a new one from its saved state, including
        // restored fragments.
        controller.recreate()
        idle()
        // Exactly one HomeFragment must be present after recreation, and the rows shown come from
        // the new instance.
        assertEquals(1, controller.get().supportFragmentManager.fragments.filterIsInstance<HomeFragment>().size)
        assertTrue(controller.get().supportFragmentManager.fragments.none { it is BottomSheetMenuDialogFragment })
        assertEquals(listOf("Kauri Lane"), names(page(controller.get(), 0)))
    }

    @Test
    fun renamesAFavouriteStopAndSeesTheNewName() {
        app.appComponent.stopProvider.add("1")
        val activity = start()

        chooseFromStopMenu(activity, 1)
        // The rename item opens a MaterialDialog with a text input.
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.inputEditText!!.setText("Home")
        dialog.getActionButton(DialogAction.POSITIVE).performClick()
        idle()

        assertEquals(listOf("Home"), names(page(activity, 0)))
        // The new name is also stored in the local repository under id 1.
        assertEquals("Home", app.appComponent.localRepositoryProvider.all[1L]!!.name)
    }

    @Test
    fun colourPickerColoursAFavouriteStop() {
        app.appComponent.stopProvider.add("1")
        val activity = start()

        chooseFromStopMenu(activity, 0)
        // The colour picker is a DialogFragment shown under the tag "colour".
        val picker = (activity.supportFragmentManager.findFragmentByTag("colour") as DialogFragment).dialog!!
        picker.window!!.decorView.descendants<ColorItem>().first().performClick()
        // android.R.id.button1 is the dialog's positive button.
        picker.findViewById<Button>(android.R.id.button1).performClick()
        idle()

        // The test expects the first colour item to stand for the first colour of the app's
        // palette, both in storage and as the row's colour swatch.
        val colour = ColourPalettes.getColours(app)[0]
        assertEquals(colour, app.appComponent.localRepositoryProvider.all[1L]!!.colour)
        assertEquals(colour, (page(activity, 0).getChildAt(0).findViewById<View>(R.id.colour).background as ColorDrawable).color)
    }

    @Test
    fun drawerOpensTheStopMapTheSettingsAndTheDonationScreen() {
        val activity = start()
        val drawer = activity.findViewById<NavigationView>(R.id.navigationView).menu

        drawer.performIdentifierAction(R.id.nav_find_stop, 0)
        assertEquals(StopMapActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        drawer.performIdentifierAction(R.id.nav_settings, 0)
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        drawer.performIdentifierAction(R.id.nav_donate, 0)
        // The donation screen is not started at once, so the test polls until an intent is queued;
        // peek leaves it in place for the next line to read.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(DonationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun findRouteTakesOnlyLettersAndDigitsAndOpensTheRouteSearch() {
        val activity = start()
        activity.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.nav_find_route, 0)
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        val ok = dialog.getActionButton(DialogAction.POSITIVE)

        // An empty route is refused, and so is one that contains a space.
        assertFalse(ok.isEnabled)
        dialog.inputEditText!!.setText("NX 1")
        assertFalse(ok.isEnabled)
        dialog.inputEditText!!.setText("NX1")
        assertTrue(ok.isEnabled)
        ok.performClick()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(RouteSearchMapActivity::class.java.name, intent.component!!.className)
        // The typed short name reaches the route search through its parameters extra.
        assertEquals("NX1", intent.getParcelableExtra<RouteSearchParameters>(RouteSearchMapActivity.routeSearchParametersKey)!!.routeShortName)
    }

    @Test
    fun changeLogSnackbarShowsOnceAfterAnUpdate() {
        val activity = start()
        // On its first start after an update, the screen shows the change log snackbar.
        assertEquals("Updated to version 1.0", activity.findViewById<TextView>(MaterialR.id.snackbar_text).text.toString())
        activity.findViewById<View>(MaterialR.id.snackbar_action).performClick()
        assertEquals(ChangeLogActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // A second start shows no snackbar, so the screen has stored that it already showed it.
        assertNull(start().findViewById<TextView>(MaterialR.id.snackbar_text))
    }

    @Test
    fun rearrangesTheFavouritesByDraggingTheirHandles() {
        listOf("1", "2", "3").forEach { app.appComponent.stopProvider.add(it) }
        val activity = start()
        // Rearrange mode hides the floating button and shows each row's drag handle.
        shadowOf(activity).clickMenuItem(R.id.action_rearrange)
        idle()
        val list = page(activity, 0)
        val fab = activity.findViewById<FloatingActionButton>(R.id.floatingActionButton)
        assertTrue(fab.isOrWillBeHidden)

        val row = list.getChildAt(0)
        val handle = row.findViewById<View>(R.id.drag)
        assertEquals(View.VISIBLE, handle.visibility)
        // The press lands on the centre of the handle's width and the row's height, both in the
        // list's coordinates.
        val x = handle.left + handle.width / 2f
        val y = row.top + row.height / 2f
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        // Four moves of 0.4 row heights each bring the finger 1.6 rows down. The looper is drained
        // after each move so the drag can handle it before the next one.
        for (step in 1..4) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 10L * step, MotionEvent.ACTION_MOVE, x, y + step * row.height * 0.4f, 0))
            idle()
        }
        list.dispatchTouchEvent(MotionEvent.obtain(0, 60, MotionEvent.ACTION_UP, x, y + row.height * 1.6f, 0))
        // The new order is saved at once, with the first stop now second.
        assertEquals(listOf("2", "1", "3"), app.appComponent.stopProvider.favourites)

        // The snackbar's action ends rearrange mode, which hides the handles and brings the
        // floating button back.
        activity.findViewById<View>(MaterialR.id.snackbar_action).performClick()
        idle()
        assertEquals(View.GONE, list.getChildAt(0).findViewById<View>(R.id.drag).visibility)
        assertTrue(fab.isOrWillBeShown)
    }

    /** Long-presses the stop's row and picks an item of its menu: 0 colour, 1 rename. */
    private fun chooseFromStopMenu(activity: HomeActivity, item: Int) {
        page(activity, 0).getChildAt(0).performLongClick()
        idle()
        // The long press opens the menu as the latest dialog; the item's index is passed as both
        // its position and its id.
        ShadowDialog.getLatestDialog().window!!.decorView.descendants<ListView>().first().performItemClick(null, item, item.toLong())
        idle()
    }

    /** The stop the screen last opened, which must be of this class. */
    private fun openedStop(activity: HomeActivity, screen: Class<*>): Stop {
        // nextStartedActivity removes the intent from the queue, so a second call would return the
        // next intent.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        // The stop travels as a Parcelable under the key "STOP".
        return intent.getParcelableExtra("STOP")!!
    }

    /**
     * setup runs create, start and resume; idle then runs work the screen posted to the main
     * looper.
     */
    private fun start(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { idle() }

    /**
     * Runs all tasks queued on the main looper that are due.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The list of the page at this tab position. */
    private fun page(activity: HomeActivity, position: Int): SimpleRecyclerView {
        val homeFragment = activity.supportFragmentManager.findFragmentById(R.id.contentFrame)!!
        val type = HomePageType.values()[position]
        // Matches the favourites fragment for the FAVOURITES type and a non-favourites page for
        // every other type; single fails unless exactly one fragment matches.
        return homeFragment.childFragmentManager.fragments
                .filterIsInstance<HomePageFragment>()
                .single { (it is FavouritesFragment) == (type == HomePageType.FAVOURITES) }
                .view as SimpleRecyclerView
    }

    /**
     * Reads only the rows the list has laid out as children, in display order.
     */
    private fun names(list: SimpleRecyclerView) =
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.name).text.toString() }
}
