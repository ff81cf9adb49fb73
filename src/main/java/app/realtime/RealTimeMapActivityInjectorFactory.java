/*
 * Fills a RealTimeMapActivity's presenter field from a provider. The field is written directly
 * from another package, so it must stay public. Each call to injectMembers asks the provider once.
 */
package app.realtime;

import com.soldalix.bus.ui.map.realtime.RealTimeMapActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the activity's presenter from the provider.
 */
public final class RealTimeMapActivityInjectorFactory implements MembersInjector<RealTimeMapActivity> {
    private final Provider<RealTimeMapPresenter> presenterProvider;

    public RealTimeMapActivityInjectorFactory(Provider<RealTimeMapPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<RealTimeMapActivity> create(Provider<RealTimeMapPresenter> presenterProvider) {
        return new RealTimeMapActivityInjectorFactory(presenterProvider);
    }

    @Override
    public void injectMembers(RealTimeMapActivity instance) {
        if (instance == null) {
            // A null activity fails before the provider is asked.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
