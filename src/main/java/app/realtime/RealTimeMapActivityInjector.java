package app.realtime;

import com.soldalix.bus.ui.map.realtime.RealTimeMapActivity;

/**
 * Entry point that fills the dependencies of a real-time map activity.
 */
public interface RealTimeMapActivityInjector {
    void inject(RealTimeMapActivity activity);
}
