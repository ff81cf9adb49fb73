/*
 * Records app usage events in Firebase Analytics through one shared instance. setAnalytics stores
 * a FirebaseAnalytics reference in a static field, and every log method reads that field and
 * records nothing while it is null. Otherwise a method builds a Bundle of parameters, taking key
 * names from ParamKeys and the event name from AnalyticsEvents, and passes both to logEvent.
 * Stop-related events start from stopBundle. The rtmap events add the route short name on top of
 * that when a schedule item is given.
 */
package analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.routesearch.RouteSearchParameters;
import app.schedule.ErrorType;
import h2.AppVersion;
import kotlin.jvm.internal.Intrinsics;
import stops.Stop;
import schedule.ScheduleItem;

public final class Analytics {
    /**
     * The object callers go through to reach the log methods; the FirebaseAnalytics reference
     * itself is a static field, so it is shared no matter how the class is reached.
     */
    public static final Analytics instance = new Analytics();

    private Analytics() { }

    /**
     * Null until setAnalytics runs, and each log method drops its event while it is null. Calling
     * setAnalytics again replaces the reference, so later events go to the new instance and
     * earlier ones are never replayed.
     */
    private static FirebaseAnalytics analytics;

    /**
     * Builds the stop parameters shared by every stop event: the id as a long and the name as a
     * string, under the ParamKeys stop keys. With a null stop the bundle comes back empty, so the
     * event is still logged but carries no stop data.
     */
    private Bundle stopBundle(final Stop stop) {
        Bundle bundle = new Bundle();
        if (stop != null) {
            bundle.putLong(ParamKeys.instance.getStopIdKey(), stop.getId());
            bundle.putString(ParamKeys.instance.getStopNameKey(), stop.getName());
        }

        return bundle;
    }

    public final void logSettingsOpen() {
        // Copying the static field into a local once means the null check and the logEvent call
        // use the same reference.
        FirebaseAnalytics analytics = Analytics.analytics;
        if (analytics != null) {
            // A null parameters bundle logs the event with no parameters; every parameterless
            // event in this class does the same.
            analytics.logEvent(AnalyticsEvents.instance.getSettingsOpen(), null);
        }
    }

    public final void logStopFavourited(final Stop stop, final boolean favourited) {
        // Argument checks through Intrinsics.checkNotNullParameter run before the analytics null test, so they apply even
        // when nothing gets logged.
        Intrinsics.checkNotNullParameter(stop, "stop");
        FirebaseAnalytics analytics = Analytics.analytics;
        if (analytics != null) {
            // favourited true selects the stop_favourited name and false selects
            // stop_unfavourited; both carry the same stop id and name.
            analytics.logEvent(
                    (favourited)
                            ? AnalyticsEvents.instance.getStopFavourited()
                            : AnalyticsEvents.instance.getStopUnfavourited(),
                    stopBundle(stop)
            );
        }
    }

    /**
     * The only stop-taking method without an Intrinsics.checkNotNullParameter check on its stop.
     */
    public final void logMapFindStopOpen(final Stop stop) {
        FirebaseAnalytics analytics = Analytics.analytics;
        // A null stop still reaches stopBundle here, so the event is logged with an empty bundle
        // instead of failing.
        if (analytics != null) {
            analytics.logEvent(
                    AnalyticsEvents.instance.getMapFindStopOpen(),
                    stopBundle(stop)
            );
        }
    }

    /**
     * Widget added and refreshed send the same stop id and name as the schedule events, only under
     * their own event names.
     */
    public final void logWidgetAdded(final Stop stop) {
        Intrinsics.checkNotNullParameter(stop, "stop");
        FirebaseAnalytics analytics = Analytics.analytics;
        if (analytics != null) {
            analytics.logEvent(
                    AnalyticsEvents.instance.getWidgetAdded(),
                    stopBundle(stop)
            );
        }
    }

    public final void logWidgetRefreshed(final Stop stop) {
        Intrinsics.checkNotNullParameter(stop, "stop");
        FirebaseAnalytics analytics = Analytics.analytics;
        if (analytics != null) {
            analytics.logEvent(
                    AnalyticsEvents.instance.getWidgetRefreshed(),
                    stopBundle(stop)
            );
        }
    }

    /**
     * Null is rejected, so this method can set the reference but never clear it. It must run
     * before events are wanted, because calls made earlier are dropped, not queued.
     */
    public final void setAnalytics(final FirebaseAnalytics firebaseAnalytics) {
        Intrinsics.checkNotNullParameter(firebaseAnalytics, "firebaseAnalytics");
        Analytics.analytics = firebaseAnalytics;
    }

    public final void logAboutOpen() {
        FirebaseAnalytics analytics = Analytics.analytics;
        if (analytics != null) {
            analytics.logEvent(AnalyticsEvents.instance.getAboutOpen(), null);
        }
    }

    public final void logChangelogOpen() {
        FirebaseAnalytics analytics = Analytics.analytics;
        if (analytics != null) {
            analytics.logEvent(AnalyticsEvents.instance.getChangelogOpen(), null);
        }
    }

    /**
     * The colour int is logged as given, with no mapping; a colour of 5 appears as 5 under the
     * colour key.
     */
    public final void logColourSelected(final int colour) {
        FirebaseAnalytics analytics = Analytics.analytics;
        if (analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putInt(ParamKeys.instance.getColourKey(), colour);
            analytics.logEvent(AnalyticsEvents.instance.getColourSelected(), bundle);
        }
    }

    /**
     * Only the version number is sent, as an int. The found, declined and update result events all
     * put it under the same version key.
     */
    public final void logDataUpdateDeclined(final AppVersion version) {
        Intrinsics.checkNotNullParameter(version, "version");
        FirebaseAnalytics analytics = Analytics.analytics;
        if (analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putInt(ParamKeys.instance.getVersionKey(), version.getNumber());
            analytics.logEvent(AnalyticsEvents.instance.getDataUpdateDeclined(), bundle);
        }
    }

    public final void logDataUpdateFound(final AppVersion version) {
        Intrinsics.checkNotNullParameter(version, "version");
        FirebaseAnalytics analytics = Analytics.analytics;
        if (analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putInt(ParamKeys.instance.getVersionKey(), version.getNumber());
            analytics.logEvent(AnalyticsEvents.instance.getDataUpdateFound(), bundle);
        }
    }

    /**
     * success true logs data_update_succeeded and false logs data_update_failed, each with the
     * same version number parameter.
     */
    public final void logDataUpdate(final AppVersion version, final boolean success) {
        Intrinsics.checkNotNullParameter(version, "version");
        FirebaseAnalytics analytics = Analytics.analytics;
        if (analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putInt(ParamKeys.instance.getVersionKey(), version.getNumber());
            analytics.logEvent(
                    (success)
                            ? AnalyticsEvents.instance.getDataUpdateSucceeded()
                            : AnalyticsEvents.instance.getDataUpdateFailed(),
                    bundle
            );
        }
    }

    public final void logDonateOpen() {
        FirebaseAnalytics analytics = Analytics.analytics;
        if (analytics != null) {
            analytics.logEvent(AnalyticsEvents.instance.getDonateOpen(), null);
        }
    }

    public final void logDonatePremiumClicked() {
        FirebaseAnalytics analytics = Analytics.analytics;
        if (analytics != null) {
            analytics.logEvent(AnalyticsEvents.instance.getDonatePremiumClicked(), null);
        }
    }

    public final void logDonatePremiumPurchased() {
        FirebaseAnalytics analytics = Analytics.analytics;
        if (analytics != null) {
            analytics.logEvent(AnalyticsEvents.instance.getDonatePremiumPurchased(), null);
        }
    }

    /**
     * The page index goes under the literal key "value" rather than a ParamKeys entry; the rtmap
     * toggle events reuse that same key for a boolean.
     */
    public final void logHomePageSelected(final int page) {
        FirebaseAnalytics analytics = Analytics.analytics;
        if (analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("value", page);
            analytics.logEvent(AnalyticsEvents.instance.getHomePageSelected(), bundle);
        }
    }

    public final void logHomeRearrange() {
        FirebaseAnalytics analytics = Analytics.analytics;
        if (analytics != null) {
            analytics.logEvent(AnalyticsEvents.instance.getHomeRearrange(), null);
        }
    }

    /**
     * Only the route short name is read from the parameters, and it is logged under the
     * map_route_search_open event name.
     */
    public final void logRouteSearchOpen(final RouteSearchParameters routeSearchParameters) {
        Intrinsics.checkNotNullParameter(routeSearchParameters, "routeSearchParameters");
        FirebaseAnalytics analytics = Analytics.analytics;
        if (analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString(
                    ParamKeys.instance.getRouteShortNameKey(),
                    routeSearchParameters.getRouteShortName()
            );

            analytics.logEvent(AnalyticsEvents.instance.getMapRouteSearchOpen(), bundle);
        }
    }

    /**
     * The name is logged unchanged under the route short name key; logRouteHidden below builds the
     * same bundle under its own event.
     */
    public final void logRouteColoured(final String routeShortName) {
        Intrinsics.checkNotNullParameter(routeShortName, "routeShortName");
        FirebaseAnalytics analytics = Analytics.analytics;
        if (analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString(ParamKeys.instance.getRouteShortNameKey(), routeShortName);
            analytics.logEvent(AnalyticsEvents.instance.getRouteColoured(), bundle);
        }
    }

    public final void logRouteHidden(final String routeShortName) {
        Intrinsics.checkNotNullParameter(routeShortName, "routeShortName");
        FirebaseAnalytics analytics = Analytics.analytics;
        if (analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString(ParamKeys.instance.getRouteShortNameKey(), routeShortName);
            analytics.logEvent(AnalyticsEvents.instance.getRouteHidden(), bundle);
        }
    }

    /**
     * Schedule open, notification and refresh each send only the stop id and name from stopBundle.
     */
    public final void logScheduleOpen(final Stop stop) {
        Intrinsics.checkNotNullParameter(stop, "stop");
        FirebaseAnalytics analytics = Analytics.analytics;
        if (analytics != null) {
            analytics.logEvent(
                    AnalyticsEvents.instance.getScheduleOpen(),
                    stopBundle(stop)
            );
        }
    }

    public final void logScheduleNotification(final Stop stop) {
        Intrinsics.checkNotNullParameter(stop, "stop");
        FirebaseAnalytics analytics = Analytics.analytics;
        if (analytics != null) {
            analytics.logEvent(
                    AnalyticsEvents.instance.getScheduleNotification(),
                    stopBundle(stop)
            );
        }
    }

    public final void logScheduleRefresh(final Stop stop) {
        Intrinsics.checkNotNullParameter(stop, "stop");
        FirebaseAnalytics analytics = Analytics.analytics;
        if (analytics != null) {
            analytics.logEvent(
                    AnalyticsEvents.instance.getScheduleRefresh(),
                    stopBundle(stop)
            );
        }
    }

    /**
     * The error is logged as a string from ParamKeys.ErrorKeys, not as the enum name; for example
     * CONNECTION_TIMEOUT logs the value of getConnectionTimeout().
     */
    public final void logScheduleRefreshFailed(final Stop stop, final ErrorType error) {
        Intrinsics.checkNotNullParameter(stop, "stop");
        Intrinsics.checkNotNullParameter(error, "error");
        FirebaseAnalytics analytics = instance.analytics;
        if (analytics != null) {
            // Starting from the stop bundle means the event carries stop id, stop name and error
            // string together.
            Bundle bundle = stopBundle(stop);
            String value = null;
            switch (error) {
                case NETWORK_CONNECTIVITY:
                    value = ParamKeys.ErrorKeys.instance.getNetworkConnectivity();
                    break;
                case CONNECTION_TIMEOUT:
                    value = ParamKeys.ErrorKeys.instance.getConnectionTimeout();
                    break;
                case UNKNOWN:
                    value = ParamKeys.ErrorKeys.instance.getUnknown();
                    break;
                case NO_SERVICES:
                    value = ParamKeys.ErrorKeys.instance.getNoServices();
                    break;
                case INVALID_DATA:
                    value = ParamKeys.ErrorKeys.instance.getInvalidData();
                    break;
                // An ErrorType constant not listed above leaves value null, and putString then
                // stores that null under the error key.
                default:
                    break;
            }

            bundle.putString(ParamKeys.instance.getErrorKey(), value);
            analytics.logEvent(AnalyticsEvents.instance.getScheduleRefreshFailed(), bundle);
        }
    }

    /**
     * scheduleItem may be null. In that case only the stop parameters are sent; otherwise its
     * route short name is added under the same key as route search events.
     */
    public final void logRtmapOpen(final Stop stop, final ScheduleItem scheduleItem) {
        Intrinsics.checkNotNullParameter(stop, "stop");
        FirebaseAnalytics analytics = Analytics.analytics;
        if (analytics != null) {
            Bundle bundle = stopBundle(stop);
            if (scheduleItem != null) {
                bundle.putString(
                        ParamKeys.instance.getRouteShortNameKey(),
                        scheduleItem.getRouteShortName()
                );
            }

            analytics.logEvent(AnalyticsEvents.instance.getRtmapOpen(), bundle);
        }
    }

    public final void logRtmapRefresh(final Stop stop, final ScheduleItem scheduleItem) {
        Intrinsics.checkNotNullParameter(stop, "stop");
        FirebaseAnalytics analytics = Analytics.analytics;
        if (analytics != null) {
            Bundle bundle = stopBundle(stop);
            if (scheduleItem != null) {
                bundle.putString(
                        ParamKeys.instance.getRouteShortNameKey(),
                        scheduleItem.getRouteShortName()
                );
            }

            analytics.logEvent(AnalyticsEvents.instance.getRtmapRefresh(), bundle);
        }
    }

    /**
     * Unlike logScheduleRefreshFailed, the error parameter here is the caller's free-text message,
     * stored as is under the same error key.
     */
    public final void logRtmapRefreshVehiclesFailed(
            final Stop stop,
            final ScheduleItem scheduleItem,
            final String errorMessage
    ) {
        Intrinsics.checkNotNullParameter(stop, "stop");
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        FirebaseAnalytics analytics = Analytics.analytics;
        if (analytics != null) {
            Bundle bundle = stopBundle(stop);
            if (scheduleItem != null) {
                bundle.putString(
                        ParamKeys.instance.getRouteShortNameKey(),
                        scheduleItem.getRouteShortName()
                );
            }

            bundle.putString(ParamKeys.instance.getErrorKey(), errorMessage);
            analytics.logEvent(AnalyticsEvents.instance.getRtmapRefreshVehiclesFailed(), bundle);
        }
    }

    /**
     * Builds the same bundle as logRtmapRefreshVehiclesFailed and differs only in the event name.
     */
    public final void logRtmapRefreshTripUpdateFailed(
            final Stop stop,
            final ScheduleItem scheduleItem,
            final String errorMessage
    ) {
        Intrinsics.checkNotNullParameter(stop, "stop");
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        FirebaseAnalytics analytics = Analytics.analytics;
        if (analytics != null) {
            Bundle bundle = stopBundle(stop);
            if (scheduleItem != null) {
                bundle.putString(
                        ParamKeys.instance.getRouteShortNameKey(),
                        scheduleItem.getRouteShortName()
                );
            }

            bundle.putString(ParamKeys.instance.getErrorKey(), errorMessage);
            analytics.logEvent(AnalyticsEvents.instance.getRtmapRefreshTripUpdateFailed(), bundle);
        }
    }

    /**
     * show is stored as a boolean under "value". Its order relative to the route name does not
     * matter, since the keys differ.
     */
    public final void logRtmapToggleStops(
            final Stop stop,
            final ScheduleItem scheduleItem,
            final boolean show
    ) {
        Intrinsics.checkNotNullParameter(stop, "stop");
        FirebaseAnalytics analytics = Analytics.analytics;
        if (analytics != null) {
            Bundle bundle = stopBundle(stop);
            bundle.putBoolean("value", show);
            if (scheduleItem != null) {
                bundle.putString(
                        ParamKeys.instance.getRouteShortNameKey(),
                        scheduleItem.getRouteShortName()
                );
            }

            analytics.logEvent(AnalyticsEvents.instance.getRtmapToggleStops(), bundle);
        }
    }

    /**
     * on is stored as a boolean under "value", the same key used by logRtmapToggleStops.
     */
    public final void logRtmapKeepScreenOn(
            final Stop stop,
            final ScheduleItem scheduleItem,
            final boolean on
    ) {
        Intrinsics.checkNotNullParameter(stop, "stop");
        FirebaseAnalytics analytics = Analytics.analytics;
        if (analytics != null) {
            Bundle bundle = stopBundle(stop);
            bundle.putBoolean("value", on);
            if (scheduleItem != null) {
                bundle.putString(
                        ParamKeys.instance.getRouteShortNameKey(),
                        scheduleItem.getRouteShortName()
                );
            }

            analytics.logEvent(AnalyticsEvents.instance.getRtmapKeepScreenOn(), bundle);
        }
    }

    /**
     * Uses the same stop plus optional route name bundle as logRtmapOpen, logged under
     * rtmap_focus_vehicle.
     */
    public final void logRtmapFocusVehicle(final Stop stop, final ScheduleItem scheduleItem) {
        Intrinsics.checkNotNullParameter(stop, "stop");
        FirebaseAnalytics analytics = Analytics.analytics;
        if (analytics != null) {
            Bundle bundle = stopBundle(stop);
            if (scheduleItem != null) {
                bundle.putString(
                        ParamKeys.instance.getRouteShortNameKey(),
                        scheduleItem.getRouteShortName()
                );
            }

            analytics.logEvent(AnalyticsEvents.instance.getRtmapFocusVehicle(), bundle);
        }
    }

    /**
     * Same bundle again, logged under rtmap_fit_shape.
     */
    public final void logRtmapFitShape(final Stop stop, final ScheduleItem scheduleItem) {
        Intrinsics.checkNotNullParameter(stop, "stop");
        FirebaseAnalytics analytics = Analytics.analytics;
        if (analytics != null) {
            Bundle bundle = stopBundle(stop);
            if (scheduleItem != null) {
                bundle.putString(
                        ParamKeys.instance.getRouteShortNameKey(),
                        scheduleItem.getRouteShortName()
                );
            }

            analytics.logEvent(AnalyticsEvents.instance.getRtmapFitShape(), bundle);
        }
    }
}
