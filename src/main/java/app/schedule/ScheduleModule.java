/*
 * Holds the view, stop and favourites-mode flag fixed at construction and hands them out through
 * accessors, which the factory classes in this package wrap for injection.
 */
package app.schedule;

import stops.Stop;

public final class ScheduleModule {

  private final ScheduleView scheduleView;
  private final Stop stop;
  private final boolean favouritesMode;

  public ScheduleModule(ScheduleView scheduleView, Stop stop, boolean favouritesMode) {
    this.scheduleView = scheduleView;
    this.stop = stop;
    this.favouritesMode = favouritesMode;
  }

  public final ScheduleView scheduleView() {
    return scheduleView;
  }

  public final Stop stop() {
    return stop;
  }

  public final boolean favouritesMode() {
    return favouritesMode;
  }

}
