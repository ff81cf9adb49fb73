package launch

import android.app.Activity
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.soldalix.bus.App
import com.soldalix.bus.R
import com.soldalix.bus.api.TransitServer
import com.soldalix.bus.ui.home.HomeActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Issue 2: the manifest's launcher activity, started through the app's own App, is the home screen. */
@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    @Test
    fun launcherActivityShowsTheHomeScreen() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("""{"number": 1, "timestamp": 1764547200}"""))
        server.start()
        System.setProperty(TransitServer.PROPERTY, server.url("/").toString())
        try {
            val app = ApplicationProvider.getApplicationContext<App>()
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()

            assertTrue(activity is HomeActivity)
            assertEquals(2, activity.findViewById<TabLayout>(R.id.tabLayout).tabCount)
        } finally {
            System.clearProperty(TransitServer.PROPERTY)
            server.shutdown()
        }
    }
}
