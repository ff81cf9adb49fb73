/*
 * Holds the event names that Analytics passes to FirebaseAnalytics.logEvent, as lowercase
 * snake_case constants read through getters on one shared instance. Each Analytics log method
 * fetches its name here. Two of them choose between a pair of names from a boolean: favourited or
 * unfavourited, and data update succeeded or failed. These strings are the event identifiers
 * Firebase records, so changing one makes later events count under a new name instead of the old
 * one.
 */
package analytics;

public final class AnalyticsEvents {
    /**
     * The object Analytics reads every name through; the constants behind the getters are static.
     */
    public static final AnalyticsEvents instance = new AnalyticsEvents();

    private static final String homeRearrange = "home_rearrange";

    /**
     * Sent together with the page index under the key "value".
     */
    private static final String homePageSelected = "home_page_selected";

    private static final String scheduleOpen = "schedule_open";

    private static final String scheduleRefresh = "schedule_refresh";

    /**
     * Carries the stop parameters plus an error string taken from ParamKeys.ErrorKeys.
     */
    private static final String scheduleRefreshFailed = "schedule_refresh_failed";

    private static final String scheduleNotification = "schedule_notification";

    /**
     * This name and stop_unfavourited below are picked by the boolean passed to logStopFavourited.
     */
    private static final String stopFavourited = "stop_favourited";

    private static final String stopUnfavourited = "stop_unfavourited";

    /**
     * The only stop event that may be logged with an empty bundle, since its stop may be null.
     */
    private static final String mapFindStopOpen = "map_find_stop_open";

    private static final String rtmapOpen = "rtmap_open";

    private static final String rtmapRefresh = "rtmap_refresh";

    /**
     * This name and the trip update failure below both carry a free-text error message along with
     * the stop and optional route name.
     */
    private static final String rtmapRefreshVehiclesFailed = "rtmap_refresh_vehicles_failed";

    /**
     * At 32 characters this is the longest name here, within Firebase's 40-character limit for
     * event names.
     */
    private static final String rtmapRefreshTripUpdateFailed = "rtmap_refresh_trip_update_failed";

    private static final String rtmapToggleStops = "rtmap_toggle_stops";

    private static final String rtmapKeepScreenOn = "rtmap_keep_screen_on";

    private static final String rtmapFocusVehicle = "rtmap_focus_vehicle";

    private static final String rtmapFitShape = "rtmap_fit_shape";

    /**
     * Logged from logRouteSearchOpen with only the route short name as a parameter.
     */
    private static final String mapRouteSearchOpen = "map_route_search_open";

    private static final String donateOpen = "donate_open";

    private static final String donatePremiumClicked = "donate_premium_clicked";

    private static final String donatePremiumPurchased = "donate_premium_purchased";

    private static final String changelogOpen = "changelog_open";

    /**
     * The four data update names all carry the version number under the same key.
     */
    private static final String dataUpdateFound = "data_update_found";

    private static final String dataUpdateDeclined = "data_update_declined";

    /**
     * This name and data_update_failed below are picked by the success flag in logDataUpdate.
     */
    private static final String dataUpdateSucceeded = "data_update_succeeded";

    private static final String dataUpdateFailed = "data_update_failed";

    private static final String widgetAdded = "widget_added";

    private static final String widgetRefreshed = "widget_refreshed";

    /**
     * Sent with the raw colour int as its only parameter.
     */
    private static final String colourSelected = "colour_selected";

    private static final String routeHidden = "route_hidden";

    private static final String routeColoured = "route_coloured";

    private static final String settingsOpen = "settings_open";

    private static final String aboutOpen = "about_open";

    private AnalyticsEvents() { }

    /**
     * Each getter returns its constant unchanged; Analytics calls these instead of reading the
     * private fields.
     */
    public final String getScheduleRefresh() {
        return scheduleRefresh;
    }

    public final String getScheduleRefreshFailed() {
        return scheduleRefreshFailed;
    }

    public final String getSettingsOpen() {
        return settingsOpen;
    }

    public final String getStopFavourited() {
        return stopFavourited;
    }

    public final String getStopUnfavourited() {
        return stopUnfavourited;
    }

    public final String getWidgetAdded() {
        return widgetAdded;
    }

    public final String getWidgetRefreshed() {
        return widgetRefreshed;
    }

    public final String getAboutOpen() {
        return aboutOpen;
    }

    public final String getChangelogOpen() {
        return changelogOpen;
    }

    public final String getColourSelected() {
        return colourSelected;
    }

    public final String getDataUpdateDeclined() {
        return dataUpdateDeclined;
    }

    public final String getDataUpdateFailed() {
        return dataUpdateFailed;
    }

    public final String getDataUpdateFound() {
        return dataUpdateFound;
    }

    public final String getDataUpdateSucceeded() {
        return dataUpdateSucceeded;
    }

    public final String getDonateOpen() {
        return donateOpen;
    }

    public final String getDonatePremiumClicked() {
        return donatePremiumClicked;
    }

    public final String getDonatePremiumPurchased() {
        return donatePremiumPurchased;
    }

    public final String getHomePageSelected() {
        return homePageSelected;
    }

    public final String getHomeRearrange() {
        return homeRearrange;
    }

    public final String getMapFindStopOpen() {
        return mapFindStopOpen;
    }

    public final String getRtmapFitShape() {
        return rtmapFitShape;
    }

    public final String getRtmapFocusVehicle() {
        return rtmapFocusVehicle;
    }

    public final String getRtmapKeepScreenOn() {
        return rtmapKeepScreenOn;
    }

    public final String getRtmapOpen() {
        return rtmapOpen;
    }

    public final String getRtmapRefresh() {
        return rtmapRefresh;
    }

    public final String getRtmapRefreshTripUpdateFailed() {
        return rtmapRefreshTripUpdateFailed;
    }

    public final String getRtmapRefreshVehiclesFailed() {
        return rtmapRefreshVehiclesFailed;
    }

    public final String getRtmapToggleStops() {
        return rtmapToggleStops;
    }

    public final String getMapRouteSearchOpen() {
        return mapRouteSearchOpen;
    }

    public final String getRouteColoured() {
        return routeColoured;
    }

    public final String getRouteHidden() {
        return routeHidden;
    }

    public final String getScheduleNotification() {
        return scheduleNotification;
    }

    public final String getScheduleOpen() {
        return scheduleOpen;
    }
}
