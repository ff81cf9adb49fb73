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
     * The due text: "Due" under a minute (or past), else the whole minutes left ("5 min").
     */
    public static String format(Duration duration) {
        long minutes = duration.getStandardMinutes();
        return minutes < 1 ? "Due" : minutes + " min";
    }
}
