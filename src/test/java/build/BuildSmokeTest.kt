package build

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.soldalix.bus.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The build's own check: aapt's resources reach Robolectric, and public.xml keeps the ids the code holds as numbers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuildSmokeTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun readsAppStringThroughContext() {
        assertEquals("No routes found", context.getString(R.string.no_routes_found))
        assertEquals("Bus Timetable", context.getString(R.string.app_name))
    }

    @Test
    fun fixedIdsKeepTheirTypes() {
        val resources = context.resources
        assertEquals(2131165292, R.dimen.schedule_detail_header_height)
        assertEquals(2130903151, R.layout.route_text_view)
        assertEquals(2131820745, R.string.no_routes_found)
        assertEquals("dimen", resources.getResourceTypeName(2131165292))
        assertEquals("layout", resources.getResourceTypeName(2130903151))
        assertEquals("string", resources.getResourceTypeName(2131820745))
        assertEquals("schedule_detail_header_height", resources.getResourceEntryName(2131165292))
        assertEquals("route_text_view", resources.getResourceEntryName(2130903151))
        assertEquals("no_routes_found", resources.getResourceEntryName(2131820745))
    }

    @Test
    fun otherTypesGetTheirOwnIds() {
        val resources = context.resources
        assertEquals("color", resources.getResourceTypeName(R.color.colorPrimary))
        assertEquals("style", resources.getResourceTypeName(R.style.AppTheme))
        assertEquals("id", resources.getResourceTypeName(R.id.text))
        assertEquals("attr", resources.getResourceTypeName(com.google.android.material.R.attr.colorPrimary))
    }
}
