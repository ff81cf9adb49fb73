package app.display;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;

/**
 * Departure times: clock times in the device's zone.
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
}
