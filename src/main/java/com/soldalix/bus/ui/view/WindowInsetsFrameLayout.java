/*
 * Frame layout that hands the window insets it receives to every child, so each child gets the
 * identical insets whatever a sibling consumed, and then returns them unchanged.
 */
package com.soldalix.bus.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

public final class WindowInsetsFrameLayout extends FrameLayout {
    public WindowInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(20)
    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        int count = getChildCount();
        // Each child's return value is ignored, so one child consuming the insets can't hide them
        // from later children.
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            view.dispatchApplyWindowInsets(insets);
        }
        return insets;
    }
}
