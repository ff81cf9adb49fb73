/*
 * Builds a SchedulePresenter from twelve providers, then runs the members injector on the finished
 * presenter before returning it. Each get() asks every provider again, so whether the view,
 * services, stop and favourites flag are shared between presenters is decided by those providers,
 * not here. The constructor and create only store the providers; nothing is fetched until get().
 * The injector runs only after construction, so anything it does, such as the attach() call in
 * SchedulePresenterMembersInjector, sees a fully built presenter.
 */
package scheduling;

import app.schedule.SchedulePresenter;
import app.schedule.ScheduleView;
import app.schedulers.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import domain.RouteSettingRepository;

import javax.inject.Provider;

import route.RouteSettingService;
import schedule.ScheduleObservableCache;
import schedule.ScheduleService;
import settings.FavouritesRepository;
import settings.RecentsRepository;
import settings.SettingRepository;
import settings.StopSettingRepository;
import stops.Stop;

/**
 * Builds a new presenter on every get, from the current providers, and attaches it to its view.
 */
public final class SchedulePresenterFactory implements Factory<SchedulePresenter> {
  /**
   * Runs on each presenter after construction; MembersInjectors.injectMembers returns the
   * presenter it was given.
   */
  private final MembersInjector<SchedulePresenter> membersInjector;
  private final Provider<ScheduleView> viewProvider;
  private final Provider<ScheduleService> scheduleServiceProvider;
  private final Provider<FavouritesRepository> favouritesRepositoryProvider;
  private final Provider<RecentsRepository> recentsRepositoryProvider;
  private final Provider<RouteSettingRepository> routeSettingRepositoryProvider;
  private final Provider<RouteSettingService> routeSettingServiceProvider;
  private final Provider<SchedulerProvider> schedulerProvider;
  private final Provider<ScheduleObservableCache> scheduleObservableCacheProvider;
  private final Provider<SettingRepository> settingRepositoryProvider;
  private final Provider<StopSettingRepository> stopSettingRepositoryProvider;
  /**
   * Supplies the Stop handed to the presenter's constructor, fetched again on each get().
   */
  private final Provider<Stop> stopProvider;
  /**
   * A boxed Boolean, passed as the presenter's last constructor argument.
   */
  private final Provider<Boolean> favouritesModeProvider;

  public SchedulePresenterFactory(MembersInjector<SchedulePresenter> membersInjector, Provider<ScheduleView> viewProvider, Provider<ScheduleService> scheduleServiceProvider, Provider<FavouritesRepository> favouritesRepositoryProvider, Provider<RecentsRepository> recentsRepositoryProvider, Provider<RouteSettingRepository> routeSettingRepositoryProvider, Provider<RouteSettingService> routeSettingServiceProvider, Provider<SchedulerProvider> schedulerProvider, Provider<ScheduleObservableCache> scheduleObservableCacheProvider, Provider<SettingRepository> settingRepositoryProvider, Provider<StopSettingRepository> stopSettingRepositoryProvider, Provider<Stop> stopProvider, Provider<Boolean> favouritesModeProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
    this.scheduleServiceProvider = scheduleServiceProvider;
    this.favouritesRepositoryProvider = favouritesRepositoryProvider;
    this.recentsRepositoryProvider = recentsRepositoryProvider;
    this.routeSettingRepositoryProvider = routeSettingRepositoryProvider;
    this.routeSettingServiceProvider = routeSettingServiceProvider;
    this.schedulerProvider = schedulerProvider;
    this.scheduleObservableCacheProvider = scheduleObservableCacheProvider;
    this.settingRepositoryProvider = settingRepositoryProvider;
    this.stopSettingRepositoryProvider = stopSettingRepositoryProvider;
    this.stopProvider = stopProvider;
    this.favouritesModeProvider = favouritesModeProvider;
  }

  /**
   * Same as the constructor, typed as a Factory so callers depend only on get().
   */
  public static Factory<SchedulePresenter> create(MembersInjector<SchedulePresenter> membersInjector, Provider<ScheduleView> viewProvider, Provider<ScheduleService> scheduleServiceProvider, Provider<FavouritesRepository> favouritesRepositoryProvider, Provider<RecentsRepository> recentsRepositoryProvider, Provider<RouteSettingRepository> routeSettingRepositoryProvider, Provider<RouteSettingService> routeSettingServiceProvider, Provider<SchedulerProvider> schedulerProvider, Provider<ScheduleObservableCache> scheduleObservableCacheProvider, Provider<SettingRepository> settingRepositoryProvider, Provider<StopSettingRepository> stopSettingRepositoryProvider, Provider<Stop> stopProvider, Provider<Boolean> favouritesModeProvider) {
    return new SchedulePresenterFactory(membersInjector, viewProvider, scheduleServiceProvider, favouritesRepositoryProvider, recentsRepositoryProvider, routeSettingRepositoryProvider, routeSettingServiceProvider, schedulerProvider, scheduleObservableCacheProvider, settingRepositoryProvider, stopSettingRepositoryProvider, stopProvider, favouritesModeProvider);
  }

  @Override
  public SchedulePresenter get() {
    // Java evaluates the arguments left to right, so the providers are called in this order; if
    // one throws, no presenter is built and the later providers are not called. All twelve
    // parameter types differ, so two swapped providers would not compile.
    SchedulePresenter schedulePresenter = new SchedulePresenter(viewProvider.get(), scheduleServiceProvider.get(), favouritesRepositoryProvider.get(), recentsRepositoryProvider.get(), routeSettingRepositoryProvider.get(), routeSettingServiceProvider.get(), schedulerProvider.get(), scheduleObservableCacheProvider.get(), settingRepositoryProvider.get(), stopSettingRepositoryProvider.get(), stopProvider.get(), favouritesModeProvider.get());
    // Returns the same presenter after the injector has run on it, so the caller only ever
    // receives an attached presenter.
    return MembersInjectors.injectMembers(membersInjector, schedulePresenter);
  }
}
