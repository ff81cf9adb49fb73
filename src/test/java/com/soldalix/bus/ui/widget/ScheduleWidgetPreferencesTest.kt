package com.soldalix.bus.ui.widget

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScheduleWidgetPreferencesTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val preferences = ScheduleWidgetConfigureActivity.COMPANION

    /** ScheduleWidget skips a widget whose stop name reads "", as one not configured yet. */
    @Test
    fun eachWidgetKeepsItsOwnSettingsAndUnsetNameIsEmpty() {
        preferences.putString(context, 1, preferences.stopNameKey, "Britomart")
        preferences.putInt(context, 1, preferences.headerColourKey, 7)

        assertEquals("Britomart", preferences.getString(context, 1, preferences.stopNameKey))
        assertEquals(7, preferences.getInt(context, 1, preferences.headerColourKey, 0))
        assertEquals("", preferences.getString(context, 2, preferences.stopNameKey))

        preferences.remove(context, 1, preferences.stopNameKey)
        assertEquals("", preferences.getString(context, 1, preferences.stopNameKey))
    }
}
