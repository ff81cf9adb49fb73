/*
 * Calls attach() on each presenter it is given, after rejecting null; it holds no state, so each
 * create() call returns a new, interchangeable instance.
 */
package scheduling;

import app.schedule.SchedulePresenter;

import dagger.MembersInjector;

/**
 * Attaches a newly built presenter to its view.
 */
public final class SchedulePresenterMembersInjector implements MembersInjector<SchedulePresenter> {
  public static MembersInjector<SchedulePresenter> create() {
    return new SchedulePresenterMembersInjector();
  }

  @Override
  public void injectMembers(SchedulePresenter schedulePresenter) {
    if (schedulePresenter == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    schedulePresenter.attach();
  }
}
