package app.realtime;

import dagger.internal.Factory;

import schedule.ScheduleItem;

/**
 * Supplies the module's departure, which is null when the map shows all of the stop's trips.
 */
public final class RealTimeScheduleFactory implements Factory<ScheduleItem> {
    private final RealTimeModule module;

    public RealTimeScheduleFactory(RealTimeModule module) {
        this.module = module;
    }

    @Override
    public ScheduleItem get() {
        return module.getScheduleItem();
    }

    public static Factory<ScheduleItem> create(RealTimeModule module) {
        return new RealTimeScheduleFactory(module);
    }
}
