package app.stopmap;

import dagger.MembersInjector;

/**
 * Completes a presenter after construction by attaching it to its view.
 */
public final class StopMapPresenterMembersInjector implements MembersInjector<StopMapPresenter> {
    @Override
    public void injectMembers(StopMapPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.attachView();
    }

    public static MembersInjector<StopMapPresenter> create() {
        return new StopMapPresenterMembersInjector();
    }
}
