/*
 * Fills a ScheduleActivity's presenter and stopRepository fields, asking each provider for a value
 * on every injectMembers call. The fields are assigned directly from another package, so they must
 * stay public. create is a static shortcut for the constructor.
 */
package scheduling;

import app.schedule.SchedulePresenter;

import com.soldalix.bus.ui.schedule.ScheduleActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import stop.StopRepository;

/**
 * Sets the activity's presenter and stop repository from their providers.
 */
public final class ScheduleActivityMembersInjector implements MembersInjector<ScheduleActivity> {
  private final Provider<SchedulePresenter> presenterProvider;
  private final Provider<StopRepository> stopRepositoryProvider;

  public ScheduleActivityMembersInjector(Provider<SchedulePresenter> presenterProvider, Provider<StopRepository> stopRepositoryProvider) {
    this.presenterProvider = presenterProvider;
    this.stopRepositoryProvider = stopRepositoryProvider;
  }

  public static MembersInjector<ScheduleActivity> create(Provider<SchedulePresenter> presenterProvider, Provider<StopRepository> stopRepositoryProvider) {
    return new ScheduleActivityMembersInjector(presenterProvider, stopRepositoryProvider);
  }

  @Override
  public void injectMembers(ScheduleActivity activity) {
    // A null activity fails at once with this message instead of at the first field assignment.
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is fetched before the stop repository; whether either is a new object depends
    // on its provider.
    activity.presenter = presenterProvider.get();
    activity.stopRepository = stopRepositoryProvider.get();
  }
}
