/*
 * Dagger factory that creates a new UpdatePreferences from the provided SharedPreferences on every
 * get call; create only wraps the provider.
 */
package app.update;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdatePreferences_Factory implements Factory<UpdatePreferences> {
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public UpdatePreferences_Factory(Provider<SharedPreferences> provider) {
        this.sharedPreferencesProvider = provider;
    }

    @Override
    public UpdatePreferences get() {
        // The provider is read at each call, so this class shares no instance between calls.
        return new UpdatePreferences(sharedPreferencesProvider.get());
    }

    public static Factory<UpdatePreferences> create(Provider<SharedPreferences> provider) {
        return new UpdatePreferences_Factory(provider);
    }
}
