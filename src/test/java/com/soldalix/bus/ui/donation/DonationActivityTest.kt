/*
 * Starts DonationActivity through Robolectric, clicks the premium button, then checks the status
 * text, whether the button is enabled and the stored HAS_PREMIUM preference. TestBilling.setPaid
 * chooses the billing result before the click, and the @After method resets it to unpaid so one
 * test's paid state cannot carry into the next.
 */
package com.soldalix.bus.ui.donation

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import billing.TestBilling
import com.soldalix.bus.App
import com.soldalix.bus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import prefs.PrefKeys

/** The donation screen as the home drawer starts it; the billing stand-in answers unpaid. */
@RunWith(RobolectricTestRunner::class)
class DonationActivityTest {
    private val app: App = ApplicationProvider.getApplicationContext()

    private fun buyPremium(): DonationActivity {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the click.
        val activity = Robolectric.buildActivity(DonationActivity::class.java, Intent(app, DonationActivity::class.java)).setup().get()
        activity.findViewById<Button>(R.id.premiumButton).performClick()
        return activity
    }

    private fun status(activity: DonationActivity) = activity.findViewById<TextView>(R.id.premiumStatus).text.toString()

    /**
     * Reads the app component's preferences, where a completed purchase should have set
     * HAS_PREMIUM.
     */
    private fun hasPremium() = App.get().appComponent.preferences().getBoolean(PrefKeys.HAS_PREMIUM, false)

    @After
    fun unpaid() = TestBilling.setPaid(false)

    @Test
    fun purchaseAttemptLeavesTheAppUnpaid() {
        val activity = buyPremium()
        assertEquals(app.getString(R.string.donation_purchase_not_completed), status(activity))
        // After an unpaid attempt the button stays enabled, while after a paid one it is disabled.
        assertTrue(activity.findViewById<Button>(R.id.premiumButton).isEnabled)
        assertFalse(hasPremium())
    }

    @Test
    fun paidPurchaseShowsThePremiumPath() {
        TestBilling.setPaid(true)
        val activity = buyPremium()
        assertEquals(app.getString(R.string.donation_premium_owned), status(activity))
        assertFalse(activity.findViewById<Button>(R.id.premiumButton).isEnabled)
        assertTrue(hasPremium())
    }
}
