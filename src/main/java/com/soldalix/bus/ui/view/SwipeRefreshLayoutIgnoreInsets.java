/*
 * Pull-to-refresh layout that skips the default window-insets handling, so system bar insets never
 * become padding on it and are returned unconsumed.
 */
package com.soldalix.bus.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshLayoutIgnoreInsets extends SwipeRefreshLayout {
    public SwipeRefreshLayoutIgnoreInsets(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        return insets;
    }
}
