/*
 * Makes a fresh real-time map presenter each time get is called. It calls every provider it was
 * given except the schedule cache one, passes the results to the presenter's constructor, and then
 * runs the members injector on the new instance before returning it. Because providers are called
 * again on every get, any dependency that is not scoped comes out as a new instance for each
 * presenter. With RealTimePresenterLazyFactory as the injector, that last step is where the
 * presenter attaches itself to its view.
 */
package app.realtime;

import app.departures.RealTimeService;
import app.schedulers.SchedulerProvider;

import cache.Cache;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import schedule.ScheduleItem;
import settings.SettingRepository;
import shape.ShapeService;
import stop.StopRepository;
import stops.Stop;

/**
 * Builds a new presenter on every get from its providers, then runs the members injector.
 */
public final class RealTimeMapPresenterFactory implements Factory<RealTimeMapPresenter> {
    private final MembersInjector<RealTimeMapPresenter> membersInjector;
    private final Provider<RealTimeMapView> viewProvider;
    private final Provider<Stop> stopProvider;
    private final Provider<ScheduleItem> scheduleItemProvider;
    /**
     * Nothing ever reads this provider. A presenter can therefore be built even when no cache
     * could be supplied.
     */
    private final Provider<Cache> scheduleCacheProvider;
    private final Provider<RealTimeService> realTimeServiceProvider;
    private final Provider<ShapeService> shapeServiceProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<StopRepository> stopRepositoryProvider;
    private final Provider<SettingRepository> settingRepositoryProvider;

    /**
     * The constructor only stores the providers. It calls none of them, so building the factory
     * has no side effects.
     */
    public RealTimeMapPresenterFactory(MembersInjector<RealTimeMapPresenter> membersInjector,
                                       Provider<RealTimeMapView> viewProvider,
                                       Provider<Stop> stopProvider,
                                       Provider<ScheduleItem> scheduleItemProvider,
                                       Provider<Cache> scheduleCacheProvider,
                                       Provider<RealTimeService> realTimeServiceProvider,
                                       Provider<ShapeService> shapeServiceProvider,
                                       Provider<SchedulerProvider> schedulerProvider,
                                       Provider<StopRepository> stopRepositoryProvider,
                                       Provider<SettingRepository> settingRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.viewProvider = viewProvider;
        this.stopProvider = stopProvider;
        this.scheduleItemProvider = scheduleItemProvider;
        this.scheduleCacheProvider = scheduleCacheProvider;
        this.realTimeServiceProvider = realTimeServiceProvider;
        this.shapeServiceProvider = shapeServiceProvider;
        this.schedulerProvider = schedulerProvider;
        this.stopRepositoryProvider = stopRepositoryProvider;
        this.settingRepositoryProvider = settingRepositoryProvider;
    }

    /**
     * Static entry point that does nothing but call the constructor. Its argument order matches
     * the constructor's exactly.
     */
    public static Factory<RealTimeMapPresenter> create(MembersInjector<RealTimeMapPresenter> membersInjector,
                                                       Provider<RealTimeMapView> viewProvider,
                                                       Provider<Stop> stopProvider,
                                                       Provider<ScheduleItem> scheduleItemProvider,
                                                       Provider<Cache> scheduleCacheProvider,
                                                       Provider<RealTimeService> realTimeServiceProvider,
                                                       Provider<ShapeService> shapeServiceProvider,
                                                       Provider<SchedulerProvider> schedulerProvider,
                                                       Provider<StopRepository> stopRepositoryProvider,
                                                       Provider<SettingRepository> settingRepositoryProvider) {
        return new RealTimeMapPresenterFactory(membersInjector, viewProvider, stopProvider, scheduleItemProvider,
                scheduleCacheProvider, realTimeServiceProvider, shapeServiceProvider, schedulerProvider,
                stopRepositoryProvider, settingRepositoryProvider);
    }

    /**
     * The schedule cache the component hands over is not needed by the presenter.
     */
    @Override
    public RealTimeMapPresenter get() {
        // The constructor arguments are positional: view, stop, schedule item, real-time service,
        // shape service, schedulers, stop repository, settings. Reordering them, or the
        // presenter's parameters, breaks the wiring. Providers run left to right, before the
        // injector sees the presenter.
        return MembersInjectors.injectMembers(
                membersInjector,
                new RealTimeMapPresenter(
                        viewProvider.get(),
                        stopProvider.get(),
                        scheduleItemProvider.get(),
                        realTimeServiceProvider.get(),
                        shapeServiceProvider.get(),
                        schedulerProvider.get(),
                        stopRepositoryProvider.get(),
                        settingRepositoryProvider.get()));
    }
}
