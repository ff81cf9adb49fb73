package data

import androidx.test.core.app.ApplicationProvider
import app.update.AppUpdater
import com.soldalix.bus.App
import com.soldalix.bus.api.at.client.AtApiClient
import local.LocalStopRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import settings.SharedPreferencesSettingRepository
import testing.TransitServerRule
import java.util.concurrent.TimeUnit

/** Issue 4: the manifest's App and its component, whose slots give the real implementations. */
@RunWith(RobolectricTestRunner::class)
class AppComponentTest {
    private val app: App = ApplicationProvider.getApplicationContext()
    @get:Rule val transit = TransitServerRule()

    @Test
    fun appReachesTheRealServicesThroughItsComponent() {
        val component = app.appComponent
        component.contextProvider.getSchedule("1101").test().await(5, TimeUnit.SECONDS)
        assertEquals("/serviceinfo/v1/departures/1101?scope=tripsData", transit.server.takeRequest(5, TimeUnit.SECONDS)?.path)
        assertTrue(component.httpClientProvider is AtApiClient)

        assertTrue(component.tripProvider is LocalStopRepository)
        assertSame(component.tripProvider, component.tripProvider)
        assertTrue(component.preferences() is SharedPreferencesSettingRepository)
        assertTrue(component.updateCheckerFactory().create(app) is AppUpdater)
        assertSame(component.sharedPreferencesProvider, component.sharedPreferencesProvider)
    }
}
