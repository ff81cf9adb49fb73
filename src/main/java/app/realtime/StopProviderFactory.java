/*
 * Adapts RealTimeModule's stop to a Factory. Unlike RealTimeScheduleFactory, it treats the value
 * as required.
 */
package app.realtime;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import stops.Stop;

/**
 * Supplies the module's stop, and throws if the module holds null.
 */
public final class StopProviderFactory implements Factory<Stop> {
    private final RealTimeModule module;

    public StopProviderFactory(RealTimeModule module) {
        this.module = module;
    }

    @Override
    public Stop get() {
        // Reads the module each time. A module built with a null stop fails here, not later inside
        // the presenter.
        return Preconditions.checkNotNull(module.getStop(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Stop> create(RealTimeModule module) {
        return new StopProviderFactory(module);
    }
}
