package data

import androidx.test.core.app.ApplicationProvider
import app.update.AppUpdater
import com.soldalix.bus.App
import com.soldalix.bus.api.TransitServer
import com.soldalix.bus.api.at.client.AtApiClient
import local.LocalStopRepository
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import settings.SharedPreferencesSettingRepository
import java.util.concurrent.TimeUnit

/** Issue 4: the manifest's App builds the component once, and its slots give the real implementations. */
@RunWith(RobolectricTestRunner::class)
class AppComponentTest {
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
    fun appReachesTheRealServicesThroughItsComponent() {
        val component = app.appComponent
        assertSame(component, App.get().appComponent())
        assertSame(component, app.component)
        assertSame(app.database, App.COMPANION.instance.database)

        server.enqueue(MockResponse().setResponseCode(404))
        server.enqueue(MockResponse().setResponseCode(404))
        component.contextProvider.getSchedule("1101").test().await(5, TimeUnit.SECONDS)
        assertEquals("/serviceinfo/v1/departures/1101?scope=tripsData", server.takeRequest(5, TimeUnit.SECONDS)?.path)
        assertTrue(component.httpClientProvider is AtApiClient)

        assertTrue(component.tripProvider is LocalStopRepository)
        assertSame(component.tripProvider, component.tripProvider)
        assertTrue(component.preferences() is SharedPreferencesSettingRepository)
        assertTrue(component.updateCheckerFactory().create(app) is AppUpdater)
        assertSame(component.sharedPreferencesProvider, component.sharedPreferencesProvider)
    }
}
