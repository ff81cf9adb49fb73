/*
 * Finishes a newly built RouteSearchPresenter by calling attachView, which gives the presenter to
 * its map view; a null instance gets a NullPointerException instead.
 */
package app.routesearch;

import dagger.MembersInjector;

public final class RouteSearchPresenterMembersInjector implements MembersInjector<RouteSearchPresenter> {
    @Override
    public void injectMembers(RouteSearchPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.attachView();
        }
    }

    public static MembersInjector<RouteSearchPresenter> create() {
        return new RouteSearchPresenterMembersInjector();
    }
}
