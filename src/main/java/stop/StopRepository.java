package stop;

import java.util.List;

import stops.Stop;

/**
 * The stops of the transit data set.
 */
public interface StopRepository {
    /**
     * The stop with this code, or null.
     */
    Stop findStop(String code);

    /**
     * Stops whose code starts with the text or whose name contains it, by name.
     */
    List<Stop> searchStops(String text);

    /**
     * The stops with these keys (Stop.getKey()), in the keys' order; unknown keys are left out.
     */
    List<Stop> getStops(List<String> keys);

    /**
     * Every stop, for the maps.
     */
    List<Stop> getStops();
}
