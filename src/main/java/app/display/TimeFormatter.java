package app.display;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;

/**
 * Departure times: clock times in the device's zone and the time left until a departure.
 */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    /**
     * The clock time of the moment in the device's time zone.
     */
    public static LocalTime toLocal(DateTime time) {
        return time.withZone(DateTimeZone.getDefault()).toLocalTime();
    }

    /**
     * pattern is a Joda pattern such as "HH:mm" or "h:mm aa".
     */
    public static String format(LocalTime time, String pattern) {
        return DateTimeFormat.forPattern(pattern).print(time);
    }

    /**
     * The time from now until the moment; negative once it has passed.
     */
    public static Duration getDuration(DateTime time) {
        return new Duration(DateTime.now(), time);
    }

    /**
     * The clock time that lies the duration from now (a departure's due time), in the device's
     * zone. Called Kotlin-style with default arguments: bit 0 of defaults takes the default pattern
     * "HH:mm" in place of pattern; marker is unused.
     */
    public static String format(Duration duration, String pattern, int defaults, Object marker) {
        return format(toLocal(DateTime.now().plus(duration)), (defaults & 1) != 0 ? "HH:mm" : pattern);
    }
}
