package app.stopmap;

import dagger.internal.Factory;

import stops.Stop;

/**
 * Supplies the module's stop, which is null when the map is opened without one.
 */
public final class StopMapStopFactory implements Factory<Stop> {
    private final StopMapModule module;

    public StopMapStopFactory(StopMapModule module) {
        this.module = module;
    }

    @Override
    public Stop get() {
        return module.getStop();
    }

    public static Factory<Stop> create(StopMapModule module) {
        return new StopMapStopFactory(module);
    }
}
