/*
 * Finds the activity the package manager names as the app's launch entry, starts it with that
 * launch intent under Robolectric, and checks that it is HomeActivity showing a TabLayout with
 * exactly two tabs. TransitServerRule points the app at a mock server for the length of the test.
 * That server answers registered paths and returns 404 for all others, so the version path is
 * registered before the activity is built. The main looper is drained before the assertions.
 */
package launch

import android.app.Activity
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.soldalix.bus.App
import com.soldalix.bus.R
import com.soldalix.bus.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.INSTALLED_VERSION
import testing.TransitServerRule

/** The manifest's launcher activity, started through the app's own App, is the home screen. */
@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    @get:Rule val transit = TransitServerRule()

    @Test
    fun launcherActivityShowsTheHomeScreen() {
        // Registered before setup() so that a request made while the activity is created finds
        // this answer instead of a 404.
        transit.answer("/data/version", INSTALLED_VERSION)
        val app = ApplicationProvider.getApplicationContext<App>()
        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity,
        // so the !! fails the test there.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The class is loaded from the intent's component, so the test follows whatever the
        // manifest names. asSubclass throws if that class is not an Activity.
        val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        // Runs the tasks that creation posted to the main looper, so the tabs exist before they
        // are counted.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity is HomeActivity)
        assertEquals(2, activity.findViewById<TabLayout>(R.id.tabLayout).tabCount)
    }
}
