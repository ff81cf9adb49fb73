/*
 * View contract: shows a route title plus its colour and favorite settings.
 */
package routesettings;

import mvp.BaseView;

public interface RouteSettingsView extends BaseView<RouteSettingsPresenter> {
    void showSettings(int colour, boolean favorite);

    void showTitle(String title);
}
