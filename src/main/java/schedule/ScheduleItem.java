/*
 * Mutable departure record, filled field by field through setters, then sorted, shown and passed
 * between screens as a Parcel. compareTo orders items by expected departure time, and getDueLength
 * turns that time into the countdown text that getDepartureTime also returns. writeToParcel and
 * CREATOR must handle the same fields in the same order. Times travel as nullable epoch
 * milliseconds through writeTime and readTime.
 */
package schedule;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;
import org.joda.time.Minutes;

/**
 * One departure of a stop, as the departures and operational-changes answers give it. Travels as
 * an intent extra. Ordered by expected departure time.
 */
public final class ScheduleItem implements Parcelable, Comparable<ScheduleItem> {
    private String routeShortName;
    private String routeId;
    private String shapeId;
    private String tripId;
    private DateTime timestamp;
    private DateTime scheduledDepartureTime;
    private String destinationDisplay;
    private String departurePlatformName;
    private DateTime expectedDepartureTime;
    private boolean cancelled;

    /**
     * Starts with every field unset; setters or the parcel creator fill it, so any field may still
     * be null.
     */
    public ScheduleItem() {
    }

    /**
     * A trip calls at a stop once, so its id tells departures apart.
     */
    public String getId() {
        return tripId;
    }

    /**
     * Same value as getRouteShortName.
     */
    public String getRoute() {
        return routeShortName;
    }

    public String getRouteShortName() {
        return routeShortName;
    }

    public void setRouteShortName(String routeShortName) {
        this.routeShortName = routeShortName;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public void setShapeId(String shapeId) {
        this.shapeId = shapeId;
    }

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public void setTimestamp(DateTime timestamp) {
        this.timestamp = timestamp;
    }

    public DateTime getScheduledTime() {
        return scheduledDepartureTime;
    }

    public void setScheduledDepartureTime(DateTime scheduledDepartureTime) {
        this.scheduledDepartureTime = scheduledDepartureTime;
    }

    public String getDestination() {
        return destinationDisplay;
    }

    public void setDestinationDisplay(String destinationDisplay) {
        this.destinationDisplay = destinationDisplay;
    }

    public String getPlatformName() {
        return departurePlatformName;
    }

    public void setDeparturePlatformName(String departurePlatformName) {
        this.departurePlatformName = departurePlatformName;
    }

    /**
     * Expected departure time.
     */
    public DateTime getDueTime() {
        return expectedDepartureTime;
    }

    public void setExpectedDepartureTime(DateTime expectedDepartureTime) {
        this.expectedDepartureTime = expectedDepartureTime;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    /**
     * Time left until the expected departure, in whole minutes ("5 min"); "Due" under a minute;
     * "Cancelled" for a cancelled departure.
     */
    public String getDueLength() {
        // Checked before the time, so a cancelled item needs no expected time.
        if (cancelled) return "Cancelled";
        // minutesBetween truncates toward zero: with 4 min 50 s left it gives 4, and with 59 s it
        // gives 0, which reads "Due". A departure already past gives a negative count and also
        // reads "Due". expectedDepartureTime must be set when the item is not cancelled.
        int minutes = Minutes.minutesBetween(DateTime.now(), expectedDepartureTime).getMinutes();
        return minutes < 1 ? "Due" : minutes + " min";
    }

    /**
     * Departure column text: the due length, or "Cancelled".
     */
    public String getDepartureTime() {
        return getDueLength();
    }

    @Override
    public int compareTo(ScheduleItem other) {
        // Earliest expected departure first; both items need an expected time. Equal times compare
        // as 0, so a stable sort keeps their incoming order.
        return expectedDepartureTime.compareTo(other.expectedDepartureTime);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(routeShortName);
        dest.writeString(routeId);
        dest.writeString(shapeId);
        dest.writeString(tripId);
        // Each time goes as a boxed Long or null, so an unset time survives the trip.
        writeTime(dest, timestamp);
        writeTime(dest, scheduledDepartureTime);
        dest.writeString(destinationDisplay);
        dest.writeString(departurePlatformName);
        writeTime(dest, expectedDepartureTime);
        // The boolean goes as 1 or 0; createFromParcel treats any non-zero value as true.
        dest.writeInt(cancelled ? 1 : 0);
    }

    private static void writeTime(Parcel dest, DateTime time) {
        // writeValue tags the type, so a null marks a missing time that readTime can tell apart
        // from a value.
        dest.writeValue(time == null ? null : time.getMillis());
    }

    private static DateTime readTime(Parcel source) {
        Long millis = (Long) source.readValue(Long.class.getClassLoader());
        // Only the instant travels: the rebuilt DateTime is in the default time zone, not in the
        // zone the sender's value had.
        return millis == null ? null : new DateTime(millis.longValue());
    }

    public static final Creator<ScheduleItem> CREATOR = new Creator<ScheduleItem>() {
        @Override
        public ScheduleItem createFromParcel(Parcel source) {
            // Reads in exactly the order writeToParcel writes; changing one without the other
            // shifts every later field.
            ScheduleItem item = new ScheduleItem();
            item.routeShortName = source.readString();
            item.routeId = source.readString();
            item.shapeId = source.readString();
            item.tripId = source.readString();
            item.timestamp = readTime(source);
            item.scheduledDepartureTime = readTime(source);
            item.destinationDisplay = source.readString();
            item.departurePlatformName = source.readString();
            item.expectedDepartureTime = readTime(source);
            item.cancelled = source.readInt() != 0;
            return item;
        }

        @Override
        public ScheduleItem[] newArray(int size) {
            // Array for Parcelable arrays; its slots start null.
            return new ScheduleItem[size];
        }
    };
}
