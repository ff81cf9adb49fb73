/*
 * Presenter for one route's settings screen, reading and writing that route's colour and
 * visibility through RouteSettingRepository, keyed by the route short name. start() pushes the
 * title and stored values to the view, while setDirection and setFavorite write changes back and
 * log them to Analytics. attach() must run, normally through the members injector, so that the
 * view is given this presenter.
 */
package routesettings;

import analytics.Analytics;

import kotlin.jvm.internal.Intrinsics;

import domain.RouteSetting;
import domain.RouteSettingRepository;

public final class RouteSettingsPresenterImpl implements RouteSettingsPresenter {
    private final String routeShortName;
    private final RouteSettingRepository routeSettingRepository;
    private final RouteSettingsView view;

    public RouteSettingsPresenterImpl(RouteSettingsView routeSettingsEditView, RouteSettingRepository routeSettingRepository, String routeShortName) {
        Intrinsics.checkNotNullParameter(routeSettingsEditView, "routeSettingsEditView");
        Intrinsics.checkNotNullParameter(routeSettingRepository, "routeSettingRepository");
        Intrinsics.checkNotNullParameter(routeShortName, "routeShortName");
        this.view = routeSettingsEditView;
        this.routeSettingRepository = routeSettingRepository;
        this.routeShortName = routeShortName;
    }

    public final void attach() {
        view.attachPresenter(this);
    }

    @Override
    public void setFavorite(boolean favorite) {
        routeSettingRepository.setVisibility(routeShortName, favorite);
        // Only hiding is logged; marking a route as favorite again records nothing in Analytics.
        if (!favorite) {
            Analytics.instance.logRouteHidden(routeShortName);
        }
    }

    @Override
    public void start() {
        view.showTitle(routeShortName);
        RouteSetting colourSetting = routeSettingRepository.getColour(routeShortName);
        RouteSetting favoriteSetting = routeSettingRepository.getVisibility(routeShortName);
        boolean favorite = false;
        // A missing colour setting yields 0. A stored value that is not an integer string makes
        // parseInt throw NumberFormatException.
        int colour = colourSetting == null ? 0 : Integer.parseInt(colourSetting.getSettings());
        // Routes without a stored setting count as favorites.
        if (favoriteSetting == null || Boolean.parseBoolean(favoriteSetting.getSettings())) {
            // Boolean.parseBoolean is true only for a case-insensitive "true", so a stored "false"
            // or "1" shows the route as not favorite.
            favorite = true;
        }
        view.showSettings(colour, favorite);
    }

    @Override
    public void setDirection(int direction) {
        // The direction value is stored as the route's colour setting, which start() later reads
        // back through getColour and parseInt.
        routeSettingRepository.setColour(routeShortName, direction);
        Analytics analytics = Analytics.instance;
        analytics.logColourSelected(direction);
        analytics.logRouteColoured(routeShortName);
    }
}
