package app.stopmap;

import com.soldalix.bus.ui.map.stop.StopMapActivity;

/**
 * Entry point that fills the dependencies of a stop map activity.
 */
public interface StopMapActivityInjector {
    void inject(StopMapActivity activity);
}
