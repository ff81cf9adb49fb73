/*
 * CoordinatorLayout behaviour for a floating action button that turns off automatic hiding, so the
 * button stays shown when an anchored app bar or bottom sheet shrinks.
 */
package com.soldalix.bus.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FloatingActionButtonManualHideBehavior extends FloatingActionButton.Behavior {
    public FloatingActionButtonManualHideBehavior() {
        setAutoHideEnabled(false);
    }

    /**
     * CoordinatorLayout calls this constructor when the behaviour is named in a layout attribute.
     * It needs the same auto-hide switch as the no-argument constructor.
     */
    public FloatingActionButtonManualHideBehavior(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
        setAutoHideEnabled(false);
    }
}
