package data

import android.database.sqlite.SQLiteDatabase
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.transit.AndroidFileStorage
import app.transit.TransitDownloader
import app.transit.TransitFile
import app.update.UpdatePreferences
import com.soldalix.bus.App
import com.soldalix.bus.api.TransitServer
import h2.AppVersion
import h2.VersionService
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import r1.DatabaseReplacer
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPOutputStream

/** Issue 16, data side: the data version from the server, and a downloaded database swapped in. */
@RunWith(RobolectricTestRunner::class)
class DataUpdateTest {
    private val app: App = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()

    @Before
    fun startServer() {
        server.start()
        System.setProperty(TransitServer.PROPERTY, server.url("/").toString())
    }

    @After
    fun stopServer() {
        System.clearProperty(TransitServer.PROPERTY)
        server.shutdown()
    }

    @Test
    fun versionServiceReadsTheCurrentAndTheServedVersion() {
        val versions = VersionService(UpdatePreferences(PreferenceManager.getDefaultSharedPreferences(app)),
                app.database, OkHttpClient())
        assertEquals(1764547200L, versions.currentVersion.timestamp)

        server.enqueue(MockResponse().setBody("""{"number": 2, "timestamp": 1765756800}"""))
        server.enqueue(MockResponse().setResponseCode(500))
        val latest = versions.fetchLatestVersion().blockingFirst()
        assertEquals("/data/version", server.takeRequest(5, TimeUnit.SECONDS)?.path)
        assertTrue(latest.isValid)
        assertEquals(2, latest.number)
        assertFalse(versions.fetchLatestVersion().blockingFirst().isValid)

        versions.saveVersion(latest)
        assertEquals(1765756800L, versions.currentVersion.timestamp)
    }

    @Test
    fun downloadedDatabaseReplacesTheTransitData() {
        val stops = app.appComponent.tripProvider
        assertNull(stops.findStop("9999"))

        server.enqueue(MockResponse().setBody(Buffer().write(gzippedDatabaseVersion2())))
        val output = AndroidFileStorage(app).openOutput(TransitFile.DATABASE.fileName)
        TransitDownloader(OkHttpClient()).download(TransitFile.DATABASE, AppVersion(2, 1765756800L), output)
                .blockingSubscribe()
        assertEquals("/data/2/auckland-transit.db.gz", server.takeRequest(5, TimeUnit.SECONDS)?.path)

        DatabaseReplacer(app, AndroidFileStorage(app), app.database).replace().blockingAwait()
        assertEquals("New Test Stop", stops.findStop("9999")!!.name)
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
