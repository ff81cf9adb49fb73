package app.schedule;

/**
 * What serves a stop.
 */
public enum TransportType {
    BUS,
    TRAIN,
    FERRY
}
