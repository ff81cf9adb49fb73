/*
 * Shows the changelog text inside the base activity's content frame and logs that the screen was
 * opened.
 */
package com.soldalix.bus.ui.changelog;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.soldalix.bus.R;

import analytics.Analytics;

import base.BaseActivity;

/**
 * What changed in each version of the app.
 */
public final class ChangeLogActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout contentFrame = findViewById(R.id.contentFrame);
        // The layout is attached into contentFrame, so changelogText can be found only after this
        // inflate.
        getLayoutInflater().inflate(R.layout.changelog_content, contentFrame, true);
        TextView changelogText = findViewById(R.id.changelogText);
        changelogText.setText(getText(R.string.changelog_text));
        Analytics.instance.logChangelogOpen();
    }
}
