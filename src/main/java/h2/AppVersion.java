package h2;

/**
 * Version of the transit data set: its number (part of the download URL) and when it was made, in
 * seconds. A version that could not be had has number 0 and is not valid.
 */
public final class AppVersion {
    private final int number;
    private final long timestamp;

    public AppVersion(int number, long timestamp) {
        this.number = number;
        this.timestamp = timestamp;
    }

    public int getNumber() {
        return number;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isValid() {
        return number > 0;
    }
}
