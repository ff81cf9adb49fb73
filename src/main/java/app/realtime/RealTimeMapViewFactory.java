/*
 * Adapts RealTimeModule's view to the Factory form that the component's providers use.
 */
package app.realtime;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the module's view, and throws if the module holds null.
 */
public final class RealTimeMapViewFactory implements Factory<RealTimeMapView> {
    private final RealTimeModule module;

    public RealTimeMapViewFactory(RealTimeModule module) {
        this.module = module;
    }

    @Override
    public RealTimeMapView get() {
        // Reads the module on every call, so the result is always the view the module was built
        // with.
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RealTimeMapView> create(RealTimeModule module) {
        return new RealTimeMapViewFactory(module);
    }
}
