/*
 * Extends BasePresenter with setters for the route's direction value and favorite flag.
 */
package routesettings;

import mvp.BasePresenter;

public interface RouteSettingsPresenter extends BasePresenter {
    void setDirection(int direction);

    void setFavorite(boolean favorite);
}
