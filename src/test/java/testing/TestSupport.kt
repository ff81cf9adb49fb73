package testing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import basemap.BaseMapFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.gms.maps.GoogleMap
import com.soldalix.bus.R
import com.soldalix.bus.api.TransitServer
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.joda.time.DateTime
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The transit server of one test: a MockWebServer the app is pointed at (transit.server), answering each path (without its query) from [answers], any other with 404. */
class TransitServerRule : ExternalResource() {
    val server = MockWebServer()
    val answers = HashMap<String, MockResponse>()

    override fun before() {
        // Material's SnackbarManager is a static singleton that outlives a test's activities: start without their snackbars.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                answers[request.path!!.substringBefore('?')] ?: MockResponse().setResponseCode(404)
        }
        server.start()
        System.setProperty(TransitServer.PROPERTY, server.url("/").toString())
    }

    override fun after() {
        System.clearProperty(TransitServer.PROPERTY)
        server.shutdown()
    }

    fun answer(path: String, body: String) {
        answers[path] = MockResponse().setBody(body)
    }

    /** The stop's departures (trip id to route), the first 5 minutes from now and each next 7 minutes later, the cancelled trips marked, its alert if any, and no operational changes. */
    fun serveDepartures(code: String, trips: List<Pair<String, String>>, destination: String = "Eastgate", alert: String? = null, cancelled: Set<String> = emptySet()) {
        val movements = trips.mapIndexed { i, (trip, route) ->
            val time = DateTime.now().plusMinutes(5 + 7 * i)
            """{"scheduledDepartureTime": "$time", "expectedDepartureTime": "$time", "arrivalStatus": "${if (trip in cancelled) "cancelled" else "onTime"}", "departurePlatformName": "A",
                "destinationDisplay": "$destination", "route_short_name": "$route", "stopCode": "$code", "route_id": "r-$route", "trip_id": "$trip"}"""
        }
        val extensions = if (alert == null) "" else """{"text": "$alert"}"""
        answer("/serviceinfo/v1/departures/$code", """{"status": "OK", "response": {"extensions": [$extensions], "movements": [${movements.joinToString()}]}}""")
        answer("/serviceinfo/v1/operationalChanges/$code", """{"status": "OK", "movements": [], "stopMessages": []}""")
    }
}

/** The data version of the bundled transit data set: the home screen's start-up check finds it up to date and stays silent. */
const val INSTALLED_VERSION = """{"number": 1, "timestamp": 1764547200}"""

/** Runs the main looper (and its clock) until the condition holds; the app's work runs on its own threads. */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/** Waits for the background work, then returns the shown dialog with this title or text. */
fun waitForDialog(text: Int): MaterialDialog {
    val expected = ApplicationProvider.getApplicationContext<android.content.Context>().getString(text)
    waitUntil {
        val dialog = ShadowDialog.getLatestDialog() as? MaterialDialog
        dialog != null && dialog.isShowing && (dialog.titleView?.text?.toString() == expected || dialog.contentView?.text?.toString() == expected)
    }
    return ShadowDialog.getLatestDialog() as MaterialDialog
}

/** The view and the views under it of this type, in layout order. */
fun <T : View> View.descendants(type: Class<T>): List<T> =
    listOfNotNull(if (type.isInstance(this)) type.cast(this) else null) +
        ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).descendants(type) } } ?: emptyList())

inline fun <reified T : View> View.descendants(): List<T> = descendants(T::class.java)

/** The map stand-in of a map screen (its fragment in the content frame), once it is ready. */
fun FragmentActivity.map(): GoogleMap {
    val fragment = { supportFragmentManager.findFragmentById(R.id.contentFrame) as BaseMapFragment<*> }
    waitUntil { runCatching { fragment().map }.isSuccess }
    return fragment().map
}
