package basemap;

/**
 * How a stop marker is drawn: the screen's own stop stands out from the others.
 */
public enum StopMarkerStyle {
    STANDARD,
    FOCUSED
}
