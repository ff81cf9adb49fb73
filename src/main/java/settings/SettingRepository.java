package settings;

/**
 * The app's preferences, read and written by key (see prefs.PrefKeys).
 */
public interface SettingRepository {
    boolean getBoolean(String key, boolean defaultValue);

    int getInt(String key, int defaultValue);

    void putInt(String key, int value);
}
