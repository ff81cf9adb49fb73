package schedule;

/**
 * A stop message. Its text is its identity: the same message from both answers is one alert.
 */
public final class ScheduleAlert implements Comparable<ScheduleAlert> {
    private final String text;

    public ScheduleAlert(String text) {
        this.text = text;
    }

    public String getId() {
        return text;
    }

    public String getText() {
        return text;
    }

    /**
     * An alert with no text tells nothing.
     */
    public boolean isActive() {
        return text != null && !text.isEmpty();
    }

    @Override
    public int compareTo(ScheduleAlert other) {
        return text.compareTo(other.text);
    }
}
