package app.notification;

/**
 * Layout flags of a schedule notification: Compact drops the destination column, Refreshable adds a
 * refresh action, Persistent makes it ongoing with a dismiss action.
 */
public enum ScheduleNotificationStyle {
    Compact,
    Refreshable,
    Persistent
}
