/*
 * Supplies the Stop stored in a ScheduleModule; each get() asks the module again and throws
 * NullPointerException if the module's stop is null.
 */
package app.schedule;

import stops.Stop;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StopFactory implements Factory<Stop> {
  private final ScheduleModule module;

  public StopFactory(ScheduleModule module) {
    this.module = module;
  }

  @Override
  public Stop get() {
    return Preconditions.checkNotNull(module.stop(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Stop> create(ScheduleModule module) {
    return new StopFactory(module);
  }
}
