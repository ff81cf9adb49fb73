/*
 * Drives a stop's schedule screen. It pushes the stop header, ad state and time format to the
 * view, fetches the schedule as a cached Single and renders its items minus hidden or filtered
 * routes. The fetched Single is stored in a ScheduleObservableCache keyed by stop id, so a start
 * in favourites mode, or any start after the first, reuses it instead of fetching again. The
 * fields stop, schedule, hiddenRoutes and filterActive are read and changed by the load, filter
 * and favourite actions alike. attach registers the presenter with the view, start loads, and
 * disposeSubscriptions ends the fetch and timer subscriptions.
 */
package app.schedule;

import analytics.Analytics;

import app.schedulers.SchedulerProvider;

import io.reactivex.disposables.Disposable;

import domain.RouteSetting;
import domain.RouteSettingRepository;
import route.RouteSettingService;

import schedule.Schedule;
import schedule.ScheduleItem;
import schedule.ScheduleObservableCache;
import schedule.ScheduleService;

import collections.RouteSets;

import stops.Stop;

import settings.FavouritesRepository;
import settings.RecentsRepository;
import settings.SettingRepository;
import settings.StopSettingRepository;

import prefs.PrefKeys;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Single;

public final class SchedulePresenter implements mvp.BasePresenter {

  private final ScheduleView view;
  private final ScheduleService scheduleService;
  private final FavouritesRepository favouritesRepository;
  private final RecentsRepository recentsRepository;
  private final RouteSettingRepository routeSettingRepository;
  private final RouteSettingService routeSettingService;
  private final SchedulerProvider schedulerProvider;
  private final ScheduleObservableCache scheduleObservableCache;
  private final SettingRepository settingRepository;
  private final StopSettingRepository stopSettingRepository;

  private final boolean favouritesMode;

  private Stop stop;
  private ScheduleItem selectedItem;
  private boolean filterActive;
  private Disposable scheduleSubscription;
  private Disposable refreshSubscription;

  /**
   * Last successfully loaded schedule. It is set to null on error or stop change, and checked
   * before the refresh timer, alert display and filtering.
   */
  private Schedule schedule;
  /**
   * False until the first start; after that, start reads the cache instead of going through
   * loadStop.
   */
  private boolean started;
  /**
   * Routes hidden for the current stop. It is refilled on every header refresh and used as the
   * filter while filterActive is false.
   */
  private Set<String> hiddenRoutes = new HashSet<>();

  public SchedulePresenter(ScheduleView scheduleView,
                    ScheduleService scheduleService,
                    FavouritesRepository favouritesRepository,
                    RecentsRepository recentsRepository,
                    RouteSettingRepository routeSettingRepository,
                    RouteSettingService routeSettingService,
                    SchedulerProvider schedulerProvider,
                    ScheduleObservableCache scheduleObservableCache,
                    SettingRepository settingRepository,
                    StopSettingRepository stopSettingRepository,
                    Stop stop,
                    boolean favouritesMode) {
    view = scheduleView;
    this.scheduleService = scheduleService;
    this.favouritesRepository = favouritesRepository;
    this.recentsRepository = recentsRepository;
    this.routeSettingRepository = routeSettingRepository;
    this.routeSettingService = routeSettingService;
    this.schedulerProvider = schedulerProvider;
    this.scheduleObservableCache = scheduleObservableCache;
    this.settingRepository = settingRepository;
    this.stopSettingRepository = stopSettingRepository;
    this.stop = stop;
    this.favouritesMode = favouritesMode;
  }

  public final void attach() {
    view.setPresenter(this);
  }

  /**
   * Renders the header and settings, then loads. Favourites mode or a restart reads the cache
   * first and falls back to a fresh fetch. The first normal start goes through loadStop, which
   * also records the stop in recents and replaces the cache entry.
   */
  @Override
  public void start() {
    updatePremiumState();
    showStopHeader(stop);
    view.setUse24Hour(settingRepository.getBoolean(PrefKeys.SCHEDULE_USE_24_HOUR_TIME, true));

    if (favouritesMode || started) {
      scheduleSubscription = subscribeToSchedule(loadSchedule(stop, true /* use cache */));
    } else {
      loadStop(stop);
    }

    started = true;

    // schedule is non-null only if an earlier load already delivered a result, or one arrived
    // synchronously during subscribe; otherwise the 2500 ms timer that redisplays the schedule's
    // time is not set.
    if (schedule != null) {
      Observable<Long> refreshObservable = Observable.timer(2500L, TimeUnit.MILLISECONDS)
        .subscribeOn(schedulerProvider.io())
        .observeOn(schedulerProvider.mainThread());

      // Observable.timer emits once, so this shows the last-updated time a single time on the
      // main-thread scheduler.
      refreshSubscription = refreshObservable.subscribe(timer -> {
        view.showLastUpdated(schedule.getTime());
      });
    }
  }

  /**
   * Either subscription may still be null if start never set it, hence the checks; disposing does
   * not clear the fields.
   */
  public void disposeSubscriptions() {
    if (scheduleSubscription != null) {
      scheduleSubscription.dispose();
    }

    if (refreshSubscription != null) {
      refreshSubscription.dispose();
    }
  }

  /**
   * Always refetches from the service, bypassing the cache, and replaces the cached Single for
   * this stop.
   */
  public void reloadSchedule() {
    Analytics.instance.logScheduleRefresh(stop);
    loadStop(stop);
  }

  /**
   * Cancels the pending refresh timer and the current schedule subscription before subscribing to
   * a fresh fetch, so a slower earlier request cannot deliver into the new stop's screen.
   */
  private void loadStop(Stop newStop) {
    if (refreshSubscription != null) {
      refreshSubscription.dispose();
    }

    stop = newStop;

    view.showStop(newStop);
    view.setLoading(true);
    showStopHeader(stop);

    // Only recordable stops are added to recents, and they are added by key rather than id.
    if (stop.isRecordable()) {
      recentsRepository.add(stop.getKey());
    }

    if (scheduleSubscription != null) {
      scheduleSubscription.dispose();
    }

    Single<Schedule> scheduleSingle = loadSchedule(newStop, false);
    scheduleSubscription = subscribeToSchedule(scheduleSingle);

    // Because loadSchedule applies cache(), later subscribers taken from the cache share this one
    // request and its result.
    scheduleObservableCache.put(newStop.getId(), scheduleSingle);
  }

  /**
   * With useCache, a cache hit for the stop id is returned as is. Otherwise, or on a miss, a new
   * request by stop code is built that runs on io and delivers on the main thread. cache() runs it
   * once and replays the outcome, errors included, to every subscriber.
   */
  private Single<Schedule> loadSchedule(Stop stop, boolean useCache) {
    if (useCache) {
      Single<Schedule> cachedSingle = scheduleObservableCache.get(stop.getId());

      if (cachedSingle != null) {
        return  cachedSingle;
      }
    }
    return scheduleService
      .getSchedule(stop.getCode())
      .subscribeOn(schedulerProvider.io())
      .observeOn(schedulerProvider.mainThread()).cache();
  }

  /**
   * On an empty item list the NO_SERVICES error is shown, yet the schedule still passes through
   * showSchedule, which then sends an empty list to the view.
   */
  private Disposable subscribeToSchedule(Single<Schedule> scheduleObservable) {
    return scheduleObservable
      .subscribe(schedule -> {
        this.schedule = schedule;

        view.setLoading(false);

        if (schedule.getItems().isEmpty()) {
          view.showError(ErrorType.NO_SERVICES);
        }

        showSchedule(schedule);
      }, error -> {
        handleError(error);
      });
  }

  private void showSchedule(Schedule schedule) {
    showFilteredItems(schedule.getItems());

    view.setAlertsVisible(!schedule.getAlerts().isEmpty());
  }

  /**
   * Clearing schedule makes showAlerts, toggleFilter and the refresh timer skip the stale result
   * after a failed load.
   */
  private void handleError(Throwable t) {
    this.schedule = null;

    t.printStackTrace();

    ErrorType error = ErrorType.Companion.fromThrowable(t);
    view.showError(error);
    Analytics.instance.logScheduleRefreshFailed(stop, error);
  }

  private boolean isFavourite() {
    return favouritesRepository.isFavourite(stop.getId());
  }

  /**
   * The colour map and hidden routes are reloaded from the stop field, not this parameter, so
   * callers set the field first, as changeStop and loadStop do.
   */
  private void showStopHeader(Stop stop) {
    view.showStop(stop);
    view.setFavourite(isFavourite());
    // Train takes precedence over ferry; any stop that is neither is shown as bus.
    view.setScheduleMode(stop.isTrain() ? TransportType.TRAIN : stop.isFerry() ? TransportType.FERRY : TransportType.BUS);

    loadRouteSettings();
    loadHiddenRoutes();
  }

  /**
   * While filterActive is on, the global RouteSets filter replaces this stop's hidden routes; the
   * two are not combined. With hiddenRoutes {"12"} and the filter off, a route 12 item is dropped
   * and a route 7 item shown. Nothing is sent while schedule is null.
   */
  private void showFilteredItems(List<ScheduleItem> items) {
    Set<String> filterRoutes = filterActive ? RouteSets.getFilterRoutes() : hiddenRoutes;

    if (this.schedule != null) {
      List<ScheduleItem> itemsToShow = new ArrayList<>();

      for (ScheduleItem item : items) {
        if (!filterRoutes.contains(item.getRoute())) {
          itemsToShow.add(item);
        }
      }

      view.setScheduleItems(itemsToShow);
    }
  }

  private void loadRouteSettings() {
    Map<String, Integer> routeSettings = routeSettingService.getRouteSettings(stop.getId());
    view.setColourMap(routeSettings);
  }

  private void loadHiddenRoutes() {
    // Refilled in place rather than replaced, keeping the same set instance.
    hiddenRoutes.clear();
    hiddenRoutes.addAll(routeSettingService.getHiddenRoutes(stop.getId()));
  }

  private void updatePremiumState() {
    // The premium flag defaults to false, so the ad loads unless the setting is stored as true.
    if (settingRepository.getBoolean(PrefKeys.HAS_PREMIUM, false)) {
      view.hideAdBanner();
    } else {
      view.loadAd();
    }
  }

  public void removeFavourite() {
    favouritesRepository.remove(stop.getId());
    view.setFavourite(false);
    Analytics.instance.logStopFavourited(stop, false);
  }

  public void addFavourite(String favouriteName) {
    // An empty name leaves any stored favourite name untouched. The stop is still added, by key,
    // while removeFavourite removes by id.
    if (!favouriteName.isEmpty()) {
      stopSettingRepository.setFavouriteName(stop.getId(), favouriteName);
    }

    favouritesRepository.add(stop.getKey());
    view.setFavourite(true);
    Analytics.instance.logStopFavourited(stop, true);
  }

  public void updateRouteSetting(String route, int value) {
    // The colour is saved per route, then the whole colour map for the current stop is reloaded
    // and pushed to the view.
    routeSettingRepository.setColour(route, value);
    loadRouteSettings();
    Analytics.instance.logRouteColoured(route);
    Analytics.instance.logColourSelected(value);
  }

  public void showScheduleItemInfo(ScheduleItem scheduleItem) {
    view.openRealTimeMapFor(stop, scheduleItem);
  }

  public void selectScheduleItem(ScheduleItem scheduleItem) {
    selectedItem = scheduleItem;
    view.startActionMode(scheduleItem);
  }

  public void showOnMap() {
    view.openStopMap(stop);
  }

  /**
   * Requires selectedItem, which selectScheduleItem sets. The stored setting string is parsed as
   * an integer colour, and null goes to the picker when the route has no setting.
   */
  public void updateSelectedRouteSetting() {
    String route = selectedItem.getRoute();
    RouteSetting routeSetting = routeSettingRepository.getColour(route);
    Integer colour = routeSetting == null ? null : Integer.parseInt(routeSetting.getSettings());
    view.showColourPicker(route, colour);
  }

  /**
   * Also depends on selectedItem from selectScheduleItem.
   */
  public void openRouteTimetable() {
    view.openRouteSettings(selectedItem.getRoute());
  }

  public void openStopInfo() {
    view.openRealTimeMap(stop);
  }

  /**
   * Does nothing until a schedule has loaded, or after a failed load cleared it.
   */
  public void showAlerts() {
    if (schedule != null) {
      view.showAlerts(schedule.getAlerts());
    }
  }

  public void showStopSettings() {
    view.showNotification(stop);
  }

  /**
   * Only asks the view to confirm; the repository is changed only by addFavourite and
   * removeFavourite.
   */
  public void toggleFavourite() {
    if (isFavourite()) {
      view.confirmRemoveFavourite(stop);
    } else {
      view.confirmAddFavourite(stop);
    }
  }

  /**
   * Re-renders the current schedule at once. With nothing loaded, the new state applies to the
   * next result.
   */
  public void toggleFilter() {
    filterActive = !filterActive;
    view.setHiddenRoutesChecked(filterActive);
    if (schedule != null) {
      showFilteredItems(schedule.getItems());
    }
  }

  /**
   * Per-stop state is cleared first so nothing from the old stop is shown or acted on. loadStop
   * then repeats the header update and always fetches fresh, ignoring the cache.
   */
  public void changeStop(Stop stop) {
    this.stop = stop;
    schedule = null;
    selectedItem = null;
    hiddenRoutes.clear();

    view.setAlertsVisible(false);
    showStopHeader(stop);
    loadStop(stop);
  }

}
