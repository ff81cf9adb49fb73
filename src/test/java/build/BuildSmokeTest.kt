package build

import app.res.DimenResources
import app.resids.LayoutRes
import app.resids.StringRes
import com.soldalix.bus.R
import org.junit.Assert.assertEquals
import org.junit.Test

/** The ids the code holds as numbers are the ids aapt gives those resources (res/values/public.xml). */
class BuildSmokeTest {
    @Test
    fun fixedIdsAreTheResourcesIds() {
        assertEquals(R.dimen.schedule_detail_header_height, DimenResources.dimenId)
        assertEquals(R.layout.route_text_view, LayoutRes.layoutResId)
        assertEquals(R.string.no_routes_found, StringRes.stringResId)
    }
}
