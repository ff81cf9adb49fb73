package app.colormode;

import java.util.List;

/**
 * Splits a colour into channels and puts it back together from them.
 */
public interface ColorModel {

    /**
     * A fresh list on each call, so every picker edits channels of its own.
     */
    List<Channel> getChannels();

    int evaluateColor(List<Channel> channels);
}
