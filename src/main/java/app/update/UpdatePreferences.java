package app.update;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the preferences only, and rejects a null instance at construction.
 */
public final class UpdatePreferences {
    private final SharedPreferences preferences;

    public UpdatePreferences(SharedPreferences _sharedPreferences) {
        Intrinsics.checkNotNullParameter(_sharedPreferences, "_sharedPreferences");
        this.preferences = _sharedPreferences;
    }
}
