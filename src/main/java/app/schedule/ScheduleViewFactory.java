/*
 * Supplies the ScheduleView stored in a ScheduleModule; get() throws NullPointerException with the
 * given message if the module returns null, instead of passing null on.
 */
package app.schedule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScheduleViewFactory implements Factory<ScheduleView> {
  private final ScheduleModule module;

  public ScheduleViewFactory(ScheduleModule module) {
    this.module = module;
  }

  @Override
  public ScheduleView get() {
    return Preconditions.checkNotNull(module.scheduleView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ScheduleView> create(ScheduleModule module) {
    return new ScheduleViewFactory(module);
  }
}
