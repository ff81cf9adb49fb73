// Stand-in for com.github.zagum:Android-SwitchIcon SwitchIconView (not served): an ImageView shown full when enabled, faded when not.
package com.github.zagum.switchicon;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SwitchIconView extends AppCompatImageView {
    private static final float DISABLED_ALPHA = 0.4f;
    private static final long ANIMATION_DURATION = 300;

    private boolean iconEnabled = true;

    public SwitchIconView(Context context) {
        this(context, null);
    }

    public SwitchIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconEnabled(boolean enabled, boolean animate) {
        iconEnabled = enabled;
        float alpha = enabled ? 1f : DISABLED_ALPHA;
        animate().cancel();
        // A detached view would only run the animation once attached, so it is set at once.
        if (animate && isAttachedToWindow()) {
            animate().alpha(alpha).setDuration(ANIMATION_DURATION);
        } else {
            setAlpha(alpha);
        }
    }

    public boolean isIconEnabled() {
        return iconEnabled;
    }
}
