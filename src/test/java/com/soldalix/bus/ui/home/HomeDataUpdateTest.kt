/*
 * Tests the drawer's "check for updates" against data version and database answers from
 * MockWebServer. @Before wraps the server's dispatcher so that the first version request, which
 * the screen makes at start-up, gets the installed version, and every later request goes to the
 * rule's answers. checkForUpdatesFromTheDrawer sets the version answer, starts the screen, waits
 * for that start-up request and only then opens the drawer item, so the drawer's check is the
 * second version request. Tests then go from dialog to dialog with waitForDialog. The newer
 * database is built by running two SQL scripts and gzipping the resulting file.
 */
package com.soldalix.bus.ui.home

import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import com.afollestad.materialdialogs.DialogAction
import com.google.android.material.navigation.NavigationView
import com.lapism.searchview.SearchView
import com.soldalix.bus.App
import com.soldalix.bus.R
import io.reactivex.plugins.RxJavaPlugins
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stops.Stop
import testing.INSTALLED_VERSION
import testing.TransitServerRule
import testing.waitForDialog
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPOutputStream

/** The drawer's check for updates against the served data version and database. */
@RunWith(RobolectricTestRunner::class)
class HomeDataUpdateTest {
    private val app: App = ApplicationProvider.getApplicationContext()
    @get:Rule val transit = TransitServerRule()

    /**
     * Number 2 is the version that the database path below is built from.
     */
    private val newerVersion = MockResponse().setBody("""{"number": 2, "timestamp": 1765756800}""")
    private val newerDatabase = "/data/2/auckland-transit.db.gz"

    /** The start-up check finds the installed version; the drawer's checks get the served answer. */
    @Before
    fun startUpCheckFindsTheInstalledVersion() {
        // The rule's dispatcher is kept so that any request not caught here still gets its answer.
        val served = transit.server.dispatcher
        var versionRequests = 0
        transit.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path == "/data/version" && versionRequests++ == 0) MockResponse().setBody(INSTALLED_VERSION) else served.dispatch(request)
        }
    }

    @After
    fun resetRxErrorHandler() = RxJavaPlugins.reset()

    @Test
    fun downloadsTheNewerDataAndFindsAStopOnlyItHas() {
        // The body is the gzipped database, sent as raw bytes.
        transit.answers[newerDatabase] = MockResponse().setBody(Buffer().write(gzippedDatabaseVersion2()))
        val activity = checkForUpdatesFromTheDrawer(newerVersion)

        val offer = waitForDialog(R.string.update_available)
        offer.getActionButton(DialogAction.POSITIVE).performClick()
        waitForDialog(R.string.update_successful)

        // Submits a code that only the newer data has; the stop screen opening with its name shows
        // the data was replaced.
        activity.findViewById<SearchView>(R.id.searchView).setQuery("9999", true)
        assertEquals("New Test Stop", shadowOf(activity).nextStartedActivity.getParcelableExtra<Stop>("STOP")!!.name)

        // The installed version is now the newer one.
        checkForUpdates(activity)
        waitForDialog(R.string.up_to_date)
    }

    @Test
    fun failedCheckSaysSo() {
        checkForUpdatesFromTheDrawer(MockResponse().setResponseCode(500))
        waitForDialog(R.string.check_for_updates_error)
    }

    @Test
    fun failedDownloadShowsTheErrorAndKeepsTheOldData() {
        checkForUpdatesFromTheDrawer(newerVersion)
        waitForDialog(R.string.update_available).getActionButton(DialogAction.POSITIVE).performClick()
        waitForDialog(R.string.download_error)
        // No answer is set for the database path in this test. The old data must still be in use:
        // the new stop is absent and an old one still has its name.
        assertNull(app.appComponent.tripProvider.findStop("9999"))
        assertEquals("Market Square", app.appComponent.tripProvider.findStop("1101")!!.name)
    }

    @Test
    fun unreadableDownloadShowsTheApplyErrorAndKeepsTheOldData() {
        transit.answer(newerDatabase, "not a database")
        val unhandled = mutableListOf<Throwable>()
        // Collects errors that RxJava could not deliver; the check on the next lines requires
        // none.
        RxJavaPlugins.setErrorHandler { unhandled.add(it) }
        checkForUpdatesFromTheDrawer(newerVersion)
        waitForDialog(R.string.update_available).getActionButton(DialogAction.POSITIVE).performClick()
        waitForDialog(R.string.apply_update_error)
        assertEquals(emptyList<Throwable>(), unhandled)
        assertEquals("Market Square", app.appComponent.tripProvider.findStop("1101")!!.name)
    }

    @Test
    fun downloadGoneBeforeItIsAppliedShowsTheApplyError() {
        transit.answer(newerDatabase, "not a database")
        val served = transit.server.dispatcher
        transit.server.dispatcher = object : Dispatcher() {
            // The download's file is opened before its request, and is taken away here.
            override fun dispatch(request: RecordedRequest) = served.dispatch(request)
                .also { if (request.path == newerDatabase) File(app.filesDir, "auckland-transit.db.gz").delete() }
        }
        checkForUpdatesFromTheDrawer(newerVersion)
        waitForDialog(R.string.update_available).getActionButton(DialogAction.POSITIVE).performClick()
        waitForDialog(R.string.apply_update_error)
    }

    /** Starts the home screen, waits for its start-up check, then checks from the drawer against this version answer. */
    private fun checkForUpdatesFromTheDrawer(latest: MockResponse): HomeActivity {
        transit.answers["/data/version"] = latest
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // takeRequest blocks for up to 10 seconds and returns null on timeout, which fails the
        // test here. It consumes the start-up version request.
        assertNotNull(transit.server.takeRequest(10, TimeUnit.SECONDS))
        checkForUpdates(activity)
        return activity
    }

    private fun checkForUpdates(activity: HomeActivity) =
        activity.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.nav_check_for_updates, 0)

    /** The data set of the stand-in server's data version 2, as it serves it. */
    private fun gzippedDatabaseVersion2(): ByteArray {
        val file = File(app.cacheDir, "version2.db")
        val database = SQLiteDatabase.openOrCreateDatabase(file, null)
        // The paths are relative to the test's working directory, and the update script runs after
        // the base script.
        val script = File("src/main/assets/transit.sql").readText() + "\n" + File("stubs/server/update.sql").readText()
        // Splits on a semicolon followed by a newline, because execSQL runs a single statement,
        // and drops blank pieces.
        script.split(";\n").filter { it.isNotBlank() }.forEach { database.execSQL(it) }
        database.close()
        val bytes = ByteArrayOutputStream()
        // use closes the gzip stream, which writes its trailer before the bytes are read.
        GZIPOutputStream(bytes).use { it.write(file.readBytes()) }
        return bytes.toByteArray()
    }
}
