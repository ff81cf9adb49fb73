/*
 * Fills a stop map activity's presenter field from a provider.
 */
package app.stopmap;

import com.soldalix.bus.ui.map.stop.StopMapActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the activity's presenter from the provider.
 */
public final class StopMapActivityInjectorFactory implements MembersInjector<StopMapActivity> {
    private final Provider<StopMapPresenter> presenterProvider;

    public StopMapActivityInjectorFactory(Provider<StopMapPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<StopMapActivity> create(Provider<StopMapPresenter> presenterProvider) {
        return new StopMapActivityInjectorFactory(presenterProvider);
    }

    @Override
    public void injectMembers(StopMapActivity instance) {
        // Rejects a null activity with a named message before anything touches the field.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Writes straight into the activity's field, so that field has to stay visible to this
        // package. The provider runs once per injection.
        instance.presenter = presenterProvider.get();
    }
}
