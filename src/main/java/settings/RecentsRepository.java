package settings;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The stops the user opened, most recent first, kept in shared preferences as the stops' keys
 * joined by commas.
 */
public final class RecentsRepository {
    private static final String RECENTS_KEY = "recents";

    private final SharedPreferences preferences;

    public RecentsRepository(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public List<String> getRecents() {
        String value = preferences.getString(RECENTS_KEY, "");
        return value.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(value.split(",")));
    }

    /**
     * Puts the stop first; an earlier entry of the same stop is dropped.
     */
    public void add(String key) {
        List<String> recents = getRecents();
        recents.remove(key);
        recents.add(0, key);
        preferences.edit().putString(RECENTS_KEY, TextUtils.join(",", recents)).apply();
    }
}
