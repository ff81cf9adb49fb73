package settings;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The user's favourite stops, in the order the user gave them, kept in shared preferences as the
 * stops' keys (Stop.getKey(), the stop id as text) joined by commas.
 */
public final class FavouritesRepository {
    private static final String FAVOURITES_KEY = "favourites";

    private final SharedPreferences preferences;

    public FavouritesRepository(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * The keys of the favourite stops, in order.
     */
    public List<String> getFavourites() {
        return readKeys(preferences, FAVOURITES_KEY);
    }

    public boolean isFavourite(long stopId) {
        return getFavourites().contains(String.valueOf(stopId));
    }

    /**
     * Appends the stop at the end; a stop that is already a favourite keeps its place.
     */
    public void add(String key) {
        List<String> favourites = getFavourites();
        if (!favourites.contains(key)) {
            favourites.add(key);
            save(favourites);
        }
    }

    public void remove(long stopId) {
        List<String> favourites = getFavourites();
        favourites.remove(String.valueOf(stopId));
        save(favourites);
    }

    /**
     * Moves the favourite at position from to position to; the ones between shift by one.
     */
    public void move(int from, int to) {
        List<String> favourites = getFavourites();
        favourites.add(to, favourites.remove(from));
        save(favourites);
    }

    private void save(List<String> favourites) {
        saveKeys(preferences, FAVOURITES_KEY, favourites);
    }

    /**
     * The stop keys kept under the preference key, in order; RecentsRepository keeps its keys so too.
     */
    static List<String> readKeys(SharedPreferences preferences, String key) {
        String value = preferences.getString(key, "");
        return value.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(value.split(",")));
    }

    static void saveKeys(SharedPreferences preferences, String key, List<String> keys) {
        preferences.edit().putString(key, TextUtils.join(",", keys)).apply();
    }
}
