package app.realtime;

/**
 * How a vehicle marker is drawn: standard when no trip is selected, else focused for the selected
 * trip's vehicle and faded for the others.
 */
public enum VehicleMarkerStyle {
    STANDARD,
    FOCUSED,
    FADED
}
