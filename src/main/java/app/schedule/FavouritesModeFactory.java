/*
 * Supplies the favourites-mode flag held by a ScheduleModule through Dagger's Factory interface;
 * each get() call reads the module again and boxes the primitive boolean into a Boolean.
 */
package app.schedule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FavouritesModeFactory implements Factory<Boolean> {
  private final ScheduleModule module;

  public FavouritesModeFactory(ScheduleModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return Preconditions.checkNotNull(module.favouritesMode(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(ScheduleModule module) {
    return new FavouritesModeFactory(module);
  }
}
