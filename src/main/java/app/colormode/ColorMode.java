/*
 * Offers colour modes, here only RGB, each carrying the ColorModel that splits a colour into
 * channels and rebuilds it.
 */
package app.colormode;

import android.graphics.Color;

import java.util.Arrays;
import java.util.List;

public enum ColorMode {

    RGB(new ColorModel() {
        @Override
        public List<Channel> getChannels() {
            return Arrays.asList(
                    new Channel("R", 255, Color::red),
                    new Channel("G", 255, Color::green),
                    new Channel("B", 255, Color::blue));
        }

        @Override
        public int evaluateColor(List<Channel> channels) {
            // Reads channels by position, so the list must keep getChannels' R, G, B order;
            // progresses 255, 128, 0 give opaque 0xFFFF8000.
            return Color.rgb(channels.get(0).getProgress(), channels.get(1).getProgress(),
                    channels.get(2).getProgress());
        }
    });

    private final ColorModel model;

    ColorMode(ColorModel model) {
        this.model = model;
    }

    public ColorModel getModel() {
        return model;
    }
}
