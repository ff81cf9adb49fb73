/*
 * Backs SettingRepository with one SharedPreferences, returning the caller's default when a key is
 * absent and writing ints through an editor.
 */
package settings;

import android.content.SharedPreferences;

public final class SharedPreferencesSettingRepository implements SettingRepository {
    private final SharedPreferences preferences;

    public SharedPreferencesSettingRepository(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    @Override
    public void putInt(String key, int value) {
        // apply() writes to disk in the background, but the new value is visible to the next
        // getInt at once.
        preferences.edit().putInt(key, value).apply();
    }
}
