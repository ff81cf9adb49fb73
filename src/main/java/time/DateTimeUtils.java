package time;

import org.joda.time.Instant;
import org.joda.time.LocalTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.PeriodFormat;

import java.util.Locale;

public final class DateTimeUtils {
    private DateTimeUtils() {
    }

    /**
     * The time with seconds, in the device locale's style (for example "3:04:05 PM").
     */
    public static String formatTime(LocalTime time) {
        return DateTimeFormat.mediumTime().print(time);
    }

    /**
     * How long ago the instant was: whole seconds under a minute ("45 seconds"), else whole minutes
     * ("3 minutes"). An instant in the future counts as 0 seconds.
     */
    public static String formatAge(Instant instant) {
        int seconds = (int) Math.max(0, (Instant.now().getMillis() - instant.getMillis()) / 1000);
        // Seconds alone, so that 0 reads "0 seconds" (a standard period's zero prints as milliseconds).
        Period age = seconds < 60 ? Period.seconds(seconds).withPeriodType(PeriodType.seconds()) : Period.minutes(seconds / 60);
        return PeriodFormat.wordBased(Locale.getDefault()).print(age);
    }
}
