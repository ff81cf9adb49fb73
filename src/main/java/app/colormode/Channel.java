package app.colormode;

/**
 * One component of a colour: its label, its largest value, how to read it from a colour, and the
 * value it holds now.
 */
public class Channel {

    /**
     * Reads the channel's value out of a colour.
     */
    public interface ColorExtractor {
        int extract(int color);
    }

    private final String label;

    private final int max;

    private final ColorExtractor extractor;

    private int progress;

    public Channel(String label, int max, ColorExtractor extractor) {
        this.label = label;
        this.max = max;
        this.extractor = extractor;
    }

    public String getLabel() {
        return label;
    }

    public int getMax() {
        return max;
    }

    public ColorExtractor getExtractor() {
        return extractor;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
