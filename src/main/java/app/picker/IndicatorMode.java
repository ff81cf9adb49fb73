package app.picker;

/**
 * How a channel's value is written next to its slider.
 */
public enum IndicatorMode {
    DECIMAL;

    public String format(int value) {
        return String.valueOf(value);
    }
}
