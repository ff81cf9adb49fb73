/*
 * Configures a home screen widget for a stop and follows its departures list through a refresh. A
 * custom AppWidgetManager shadow stands in for the home screen. It keeps the last full update,
 * reapplies partial updates to the widget's inflated view, and reloads the list when the app
 * reports a data change. The test binds the list's service itself, using the adapter intent pulled
 * out of the stored RemoteViews, and hands the factory to the shadow so a refresh can reload it.
 */
package com.soldalix.bus.ui.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.soldalix.bus.App
import com.soldalix.bus.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager
import testing.TransitServerRule

/** Configure a widget for a stop, its list of the stop's departures, and the refresh button's round trip. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ScheduleWidgetTest.HomeScreen::class])
class ScheduleWidgetTest {
    /** The home screen's part, which Robolectric leaves out: binding the list's service, partial updates, reloading a list whose data changed. */
    @Implements(AppWidgetManager::class)
    class HomeScreen : ShadowAppWidgetManager() {
        @Implementation
        override fun updateAppWidget(appWidgetId: Int, views: RemoteViews) {
            // The parent shadow still inflates the view; keeping the RemoteViews lets the test
            // pull the list adapter's intent out of it later.
            super.updateAppWidget(appWidgetId, views)
            HomeScreen.views = views
        }

        @Implementation
        protected fun partiallyUpdateAppWidget(appWidgetId: Int, views: RemoteViews) =
            views.reapply(RuntimeEnvironment.getApplication(), getViewFor(appWidgetId))

        @Implementation
        protected fun notifyAppWidgetViewDataChanged(appWidgetId: Int, viewId: Int) {
            // Records the refresh button's visibility at the moment the app reports new data,
            // before the reload, then reloads the factory synchronously.
            refreshVisibleWhileLoading = getViewFor(appWidgetId).findViewById<View>(R.id.refresh).visibility
            list!!.onDataSetChanged()
        }

        companion object {
            /**
             * Companion fields persist across tests in the JVM; list must be set before any
             * data-change notification, or the !! throws.
             */
            var views: RemoteViews? = null
            var list: RemoteViewsService.RemoteViewsFactory? = null
            var refreshVisibleWhileLoading = -1
        }
    }

    private val app: App = ApplicationProvider.getApplicationContext()
    @get:Rule val transit = TransitServerRule()

    /** The intent the widget's list adapter action carries (the field of type Intent of RemoteViews' adapter action). */
    private fun listIntent(views: RemoteViews): Intent {
        // Reads the private mActions list by reflection; the first action holding a non-null field
        // of type Intent gives the adapter intent, and firstNotNullOf throws if none does.
        val actions = RemoteViews::class.java.getDeclaredField("mActions").apply { isAccessible = true }.get(views) as List<*>
        return actions.firstNotNullOf { action ->
            action!!.javaClass.declaredFields.firstOrNull { it.type == Intent::class.java }?.apply { isAccessible = true }?.get(action) as Intent?
        }
    }

    private fun rows(list: RemoteViewsService.RemoteViewsFactory) = (0 until list.count).map { position ->
        val row = list.getViewAt(position).apply(app, null)
        listOf(R.id.route, R.id.destination, R.id.due).joinToString(" ") { row.findViewById<TextView>(it).text }
    }

    @Test
    fun configuredWidgetShowsTheStopsDeparturesAndRefreshes() {
        transit.serveDepartures("1101", listOf("t1" to "NX1"))
        val manager = AppWidgetManager.getInstance(app)
        // The shadow creates a widget id backed by the widget's layout, as a host would before
        // configuring it.
        val widgetId = shadowOf(manager).createWidget(ScheduleWidget::class.java, R.layout.widget_schedule)
        val configure = Robolectric.buildActivity(ScheduleWidgetConfigureActivity::class.java,
            Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).setup().get()
        configure.findViewById<EditText>(R.id.stopEditText).setText("1101")
        configure.findViewById<Button>(R.id.okButton).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(configure).resultCode)
        // The configure screen must return RESULT_OK with the same widget id, or a host would drop
        // the widget.
        assertEquals(widgetId, shadowOf(configure).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))

        val widget = shadowOf(manager).getViewFor(widgetId)
        assertEquals("1101", widget.findViewById<TextView>(R.id.stop_code).text)
        assertEquals("Market Square", widget.findViewById<TextView>(R.id.stop_name).text)

        // The home screen binds the list's service and loads it once.
        val list = Robolectric.setupService(ScheduleWidgetRemoteService::class.java).onGetViewFactory(listIntent(HomeScreen.views!!))
        HomeScreen.list = list
        list.onCreate()
        list.onDataSetChanged()
        assertEquals(listOf("NX1 Eastgate 4 min"), rows(list))

        transit.serveDepartures("1101", listOf("t1" to "NX1"), destination = "Quay Pier")
        widget.findViewById<View>(R.id.refresh).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // While loading, the refresh button was hidden.
        assertEquals(View.GONE, HomeScreen.refreshVisibleWhileLoading)
        assertEquals(listOf("NX1 Quay Pier 4 min"), rows(list))
        // After the reload, the button is back and the progress indicator is gone.
        assertEquals(View.VISIBLE, widget.findViewById<View>(R.id.refresh).visibility)
        assertEquals(View.GONE, widget.findViewById<View>(R.id.refresh_progress).visibility)
    }
}
