/*
 * Stores the data version number and timestamp in shared preferences and reads them back.
 */
package app.update;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import prefs.PrefKeys;

/**
 * Keeps the saved data version, and rejects a null preferences instance at construction.
 */
public final class UpdatePreferences {
    private final SharedPreferences preferences;

    public UpdatePreferences(SharedPreferences _sharedPreferences) {
        Intrinsics.checkNotNullParameter(_sharedPreferences, "_sharedPreferences");
        this.preferences = _sharedPreferences;
    }

    /**
     * Whether a data version was saved.
     */
    public final boolean hasVersion() {
        // Checks only the number key; setVersion always writes both keys together.
        return preferences.contains(PrefKeys.DATA_VERSION_NUMBER);
    }

    public final int getVersionNumber() {
        // Returns 0 when no version was saved, and the timestamp getter below likewise returns 0.
        return preferences.getInt(PrefKeys.DATA_VERSION_NUMBER, 0);
    }

    public final long getVersionTimestamp() {
        return preferences.getLong(PrefKeys.DATA_VERSION_TIMESTAMP, 0L);
    }

    public final void setVersion(int number, long timestamp) {
        // Both values go into one edit; apply updates memory at once and writes to disk in the
        // background.
        preferences.edit()
                .putInt(PrefKeys.DATA_VERSION_NUMBER, number)
                .putLong(PrefKeys.DATA_VERSION_TIMESTAMP, timestamp)
                .apply();
    }
}
