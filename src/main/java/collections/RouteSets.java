package collections;

import java.util.Collections;
import java.util.Set;

/**
 * Route sets of the schedule screen.
 */
public final class RouteSets {
  private RouteSets() {
  }

  /**
   * The routes hidden while "show hidden routes" is on: none.
   */
  public static Set<String> getFilterRoutes() {
    return Collections.emptySet();
  }
}
