package h2;

import android.database.Cursor;

import com.soldalix.bus.api.TransitServer;

import org.json.JSONObject;

import java.io.IOException;

import app.update.UpdatePreferences;
import io.reactivex.Observable;
import local.TransitDatabase;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The version of the transit data in use and the latest one the data server offers.
 */
public final class VersionService {
    private static final String VERSION_URL = "https://cdn.transit.example/version";

    private final UpdatePreferences updatePreferences;
    private final TransitDatabase transitDatabase;
    private final OkHttpClient client;

    public VersionService(UpdatePreferences updatePreferences, TransitDatabase transitDatabase, OkHttpClient client) {
        this.updatePreferences = updatePreferences;
        this.transitDatabase = transitDatabase;
        this.client = client;
    }

    /**
     * The version saved by the last update; before any update, the version of the data the app
     * came with.
     */
    public AppVersion getCurrentVersion() {
        if (updatePreferences.hasVersion()) {
            return new AppVersion(updatePreferences.getVersionNumber(), updatePreferences.getVersionTimestamp());
        }
        try (Cursor cursor = transitDatabase.getDatabase().rawQuery("SELECT number, timestamp FROM version", null)) {
            return cursor.moveToFirst() ? new AppVersion(cursor.getInt(0), cursor.getLong(1)) : new AppVersion(0, 0L);
        }
    }

    public void saveVersion(AppVersion version) {
        updatePreferences.setVersion(version.getNumber(), version.getTimestamp());
    }

    /**
     * The latest version, read from the server's {"number": n, "timestamp": seconds}; an invalid
     * version when it cannot be had.
     */
    public Observable<AppVersion> fetchLatestVersion() {
        return Observable.fromCallable(() -> {
            Request request = new Request.Builder().url(TransitServer.url("data/version", VERSION_URL)).build();
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException(response.message());
                }
                JSONObject json = new JSONObject(response.body().string());
                return new AppVersion(json.getInt("number"), json.getLong("timestamp"));
            }
        }).onErrorReturnItem(new AppVersion(0, 0L));
    }
}
