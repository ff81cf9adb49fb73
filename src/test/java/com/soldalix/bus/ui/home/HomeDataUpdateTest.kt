package com.soldalix.bus.ui.home

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.navigation.NavigationView
import com.lapism.searchview.SearchView
import com.soldalix.bus.App
import com.soldalix.bus.R
import com.soldalix.bus.api.TransitServer
import io.reactivex.plugins.RxJavaPlugins
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stops.Stop
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.GZIPOutputStream

/** Issue 16: the drawer's check for updates against the served data version and database. */
@RunWith(RobolectricTestRunner::class)
class HomeDataUpdateTest {
    private val app: App = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()

    private val installedVersion = """{"number": 1, "timestamp": 1764547200}"""
    private val newerVersion = """{"number": 2, "timestamp": 1765756800}"""

    /** The version the drawer's check finds; the start-up check finds the installed one. */
    private var latestVersion = installedVersion
    private var versionRequests = 0
    private var database = MockResponse().setResponseCode(500)

    @Before
    fun startServer() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when {
                request.path != "/data/version" -> database
                versionRequests++ == 0 -> MockResponse().setBody(installedVersion)
                else -> MockResponse().setBody(latestVersion)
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

    @Test
    fun downloadsTheNewerDataAndFindsAStopOnlyItHas() {
        database = MockResponse().setBody(Buffer().write(gzippedDatabaseVersion2()))
        val activity = checkForUpdatesFromTheDrawer(newerVersion)

        val offer = waitForDialog(R.string.update_available)
        offer.getActionButton(DialogAction.POSITIVE).performClick()
        waitForDialog(R.string.update_successful)

        activity.findViewById<SearchView>(R.id.searchView).setQuery("9999", true)
        assertEquals("New Test Stop", shadowOf(activity).nextStartedActivity.getParcelableExtra<Stop>("STOP")!!.name)
    }

    @Test
    fun upToDateDataSaysSo() {
        checkForUpdatesFromTheDrawer(installedVersion)
        waitForDialog(R.string.up_to_date)
    }

    @Test
    fun failedDownloadShowsTheErrorAndKeepsTheOldData() {
        checkForUpdatesFromTheDrawer(newerVersion)
        waitForDialog(R.string.update_available).getActionButton(DialogAction.POSITIVE).performClick()
        waitForDialog(R.string.download_error)
        assertNull(app.appComponent.tripProvider.findStop("9999"))
        assertEquals("Market Square", app.appComponent.tripProvider.findStop("1101")!!.name)
    }

    @Test
    fun unreadableDownloadShowsTheApplyErrorAndKeepsTheOldData() {
        database = MockResponse().setBody("not a database")
        val unhandled = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { unhandled.add(it) }
        checkForUpdatesFromTheDrawer(newerVersion)
        waitForDialog(R.string.update_available).getActionButton(DialogAction.POSITIVE).performClick()
        waitForDialog(R.string.apply_update_error)
        RxJavaPlugins.reset()
        assertEquals(emptyList<Throwable>(), unhandled)
        assertEquals("Market Square", app.appComponent.tripProvider.findStop("1101")!!.name)
    }

    private fun checkForUpdatesFromTheDrawer(latest: String): HomeActivity {
        latestVersion = latest
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        server.takeRequest()
        activity.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.nav_check_for_updates, 0)
        return activity
    }

    /** Waits for the background work, then returns the shown dialog with this title or text. */
    private fun waitForDialog(text: Int): MaterialDialog {
        val expected = app.getString(text)
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = ShadowDialog.getLatestDialog() as? MaterialDialog
            if (dialog != null && dialog.isShowing &&
                    (dialog.titleView?.text?.toString() == expected || dialog.contentView?.text?.toString() == expected)) {
                return dialog
            }
            Thread.sleep(20)
        }
        throw AssertionError("no dialog \"$expected\"")
    }

    /** The data set of the stand-in server's data version 2, as it serves it. */
    private fun gzippedDatabaseVersion2(): ByteArray {
        val file = File(app.cacheDir, "version2.db")
        val database = SQLiteDatabase.openOrCreateDatabase(file, null)
        val script = File("src/main/assets/transit.sql").readText() + "\n" + File("stubs/server/update.sql").readText()
        script.split(";\n").filter { it.isNotBlank() }.forEach { database.execSQL(it) }
        database.close()
        val bytes = ByteArrayOutputStream()
        GZIPOutputStream(bytes).use { it.write(file.readBytes()) }
        return bytes.toByteArray()
    }
}
