package util;

import android.content.Context;

public final class DimensionUtils {
    private DimensionUtils() {
    }

    /**
     * Density-independent pixels to pixels on this screen, rounded to the nearest pixel.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
