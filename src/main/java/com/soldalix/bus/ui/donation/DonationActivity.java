/*
 * Builds the donation screen inside the base content frame and offers a button to buy the premium
 * product. The initial ownership check and every purchase callback go through showPremium, which
 * keeps the stored flag, the status text and the button in step.
 */
package com.soldalix.bus.ui.donation;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.soldalix.bus.R;

import analytics.Analytics;

import base.BaseActivity;

import billing.BillingClient;

import prefs.PrefKeys;

/**
 * Donate to the developer or buy premium. Premium (no ads on the schedule) is what the billing
 * client says is owned; PrefKeys.HAS_PREMIUM keeps its answer for the schedule.
 */
public final class DonationActivity extends BaseActivity {
    private static final String PREMIUM_PRODUCT_ID = "premium";

    private BillingClient billingClient;

    private TextView premiumStatus;

    private Button premiumButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout contentFrame = findViewById(R.id.contentFrame);
        getLayoutInflater().inflate(R.layout.donation_content, contentFrame, true);
        premiumStatus = findViewById(R.id.premiumStatus);
        premiumButton = findViewById(R.id.premiumButton);
        billingClient = new BillingClient(this);
        // Both views must already be found, because showPremium writes to them.
        showPremium(billingClient.isPurchased(PREMIUM_PRODUCT_ID));
        premiumButton.setOnClickListener(view -> buyPremium());
        Analytics.instance.logDonateOpen();
    }

    private void buyPremium() {
        // The click is logged before the purchase flow starts, whatever its outcome.
        Analytics.instance.logDonatePremiumClicked();
        billingClient.purchase(this, PREMIUM_PRODUCT_ID, (productId, purchased) -> {
            showPremium(purchased);
            if (purchased) {
                Analytics.instance.logDonatePremiumPurchased();
            } else {
                // This runs after showPremium(false), so it replaces the offer text that call just
                // wrote.
                premiumStatus.setText(R.string.donation_purchase_not_completed);
            }
        });
    }

    private void showPremium(boolean hasPremium) {
        // apply() stores the flag without waiting for the write. Any result passed in is stored,
        // including false.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(PrefKeys.HAS_PREMIUM, hasPremium).apply();
        premiumStatus.setText(hasPremium ? R.string.donation_premium_owned : R.string.donation_premium_offer);
        // Once premium is owned the button is disabled, so another purchase cannot be started from
        // this screen.
        premiumButton.setEnabled(!hasPremium);
    }
}
