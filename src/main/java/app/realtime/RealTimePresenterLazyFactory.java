package app.realtime;

import dagger.MembersInjector;

/**
 * Completes a presenter after construction by attaching it to its view.
 */
public final class RealTimePresenterLazyFactory implements MembersInjector<RealTimeMapPresenter> {
    @Override
    public void injectMembers(RealTimeMapPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.attachView();
    }

    public static MembersInjector<RealTimeMapPresenter> create() {
        return new RealTimePresenterLazyFactory();
    }
}
