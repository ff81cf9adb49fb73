package com.soldalix.bus.ui.donation;

import base.BaseActivity;

/**
 * Donate to the developer or buy premium.
 */
public final class DonationActivity extends BaseActivity {
}
