package colours;

import android.content.Context;

import com.soldalix.bus.R;

/**
 * The colours offered for stops and routes.
 */
public final class ColourPalettes {
    private ColourPalettes() {
    }

    public static int[] getColours(Context context) {
        return context.getResources().getIntArray(R.array.colour_palette);
    }
}
