package settings;

import android.content.SharedPreferences;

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
        return FavouritesRepository.readKeys(preferences, RECENTS_KEY);
    }

    /**
     * Puts the stop first; an earlier entry of the same stop is dropped.
     */
    public void add(String key) {
        List<String> recents = getRecents();
        recents.remove(key);
        recents.add(0, key);
        FavouritesRepository.saveKeys(preferences, RECENTS_KEY, recents);
    }
}
