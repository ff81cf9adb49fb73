/*
 * Walks the settings screens as a user would: opening Settings, toggling preferences, and
 * following About to Licences and the change log. Each screen is built by Robolectric from the
 * intent the previous click started, so a click's returned intent feeds the next open. Preferences
 * are clicked through the preference screen's root adapter by title, which is how a tapped list
 * row reaches the preference. Stored values and analytics state are then read back from the app
 * component and from Firebase Analytics.
 */
package com.soldalix.bus.ui.settings

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.preference.Preference
import android.preference.PreferenceFragment
import android.preference.SwitchPreference
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import analytics.AnalyticsEvents
import com.google.firebase.analytics.FirebaseAnalytics
import com.soldalix.bus.App
import com.soldalix.bus.R
import com.soldalix.bus.ui.changelog.ChangeLogActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.PrefKeys

/** Settings (as the home drawer starts it), About and Licences from the preference screens, the change log. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    private val app: App = ApplicationProvider.getApplicationContext()

    private fun <T : Activity> open(intent: Intent): T {
        // The class comes from the intent's component, so the intent must name one; idling the
        // main looper lets the work setup() posted, such as the fragment commit, run before the
        // screen is used.
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * The framework PreferenceFragment held in the contentFrame container.
     */
    private fun Activity.preferences() = fragmentManager.findFragmentById(R.id.contentFrame) as PreferenceFragment

    /** Clicks the preference with this title as its list row would; returns the activity it starts, if any. */
    private fun Activity.click(title: String): Intent? {
        val screen = preferences().preferenceScreen
        val adapter = screen.rootAdapter
        // Finds the row position whose preference has this title; first() throws if no preference
        // on the screen has it.
        screen.onItemClick(null, null, (0 until adapter.count).first { (adapter.getItem(it) as Preference).title == title }, 0)
        // Null when the click started no activity, as with a switch toggle.
        return shadowOf(this).nextStartedActivity
    }

    @Test
    fun settingsLeadToAboutLicencesAndChangeLog() {
        val settings = open<SettingsActivity>(Intent(app, SettingsActivity::class.java))
        val use24Hour = settings.preferences().findPreference(PrefKeys.SCHEDULE_USE_24_HOUR_TIME) as SwitchPreference
        // The switch starts checked, and one click turns the stored value off; the check passes
        // true as the default, so false can only come from the stored value.
        assertTrue(use24Hour.isChecked)
        settings.click("24-hour time")
        assertFalse(App.get().appComponent.preferences().getBoolean(PrefKeys.SCHEDULE_USE_24_HOUR_TIME, true))

        val about = open<AboutActivity>(settings.click("About")!!)
        val licences = open<LicencesActivity>(about.click("Licences")!!)
        // The licences page is handed to the WebView through loadDataWithBaseURL, and the shadow
        // keeps that data.
        val html = shadowOf(licences.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data
        assertTrue(html.contains("Stetho") && html.contains("Redistribution and use in source and binary forms") && html.contains("Apache License"))

        // Only the target class of the change log intent is checked; the screen itself is opened
        // from a fresh intent.
        val changeLogIntent = about.click("Change log")!!
        assertEquals(ChangeLogActivity::class.java.name, changeLogIntent.component!!.className)
        val changeLog = open<ChangeLogActivity>(Intent(app, ChangeLogActivity::class.java))
        assertTrue(changeLog.findViewById<TextView>(R.id.changelogText).text.contains("widget"))
        // Opening the change log logs the changelogOpen analytics event.
        assertTrue(FirebaseAnalytics.getInstance(app).loggedEvents.contains(AnalyticsEvents.instance.changelogOpen))
    }

    @Test
    fun turningAnalyticsOffStopsCollection() {
        val settings = open<SettingsActivity>(Intent(app, SettingsActivity::class.java))
        assertTrue(FirebaseAnalytics.getInstance(app).isAnalyticsCollectionEnabled)
        settings.click("Send usage statistics")
        // The switch click turns analytics collection off at once.
        assertFalse(FirebaseAnalytics.getInstance(app).isAnalyticsCollectionEnabled)
    }
}
