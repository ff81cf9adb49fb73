package com.soldalix.bus.ui.schedule;

public interface ScheduleComponent {
  /**
   * Starts a component for one schedule screen; the builder requires the schedule module and the
   * app component.
   */
  static DaggerScheduleComponent.Builder builder() {
    return DaggerScheduleComponent.builder();
  }

  /**
   * Entry point for injecting members into a ScheduleActivity.
   */
  void inject(ScheduleActivity activity);
}
