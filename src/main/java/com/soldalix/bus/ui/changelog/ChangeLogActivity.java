package com.soldalix.bus.ui.changelog;

import base.BaseActivity;

/**
 * What changed in each version of the app.
 */
public final class ChangeLogActivity extends BaseActivity {
}
