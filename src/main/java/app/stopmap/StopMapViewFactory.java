/*
 * Adapts StopMapModule's view to a Factory. A null view stops injection at this point.
 */
package app.stopmap;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the module's view, and throws if the module holds null.
 */
public final class StopMapViewFactory implements Factory<StopMapView> {
    private final StopMapModule module;

    public StopMapViewFactory(StopMapModule module) {
        this.module = module;
    }

    @Override
    public StopMapView get() {
        // Reads the module on each call rather than keeping its own copy.
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<StopMapView> create(StopMapModule module) {
        return new StopMapViewFactory(module);
    }
}
