/*
 * Builds a color picker view from a layout: a header filled with the current color and one
 * ChannelView per channel of the chosen ColorMode's model. Every ChannelView shares one change
 * listener, which gathers the channels from all views in creation order, asks the model to
 * evaluate a color, stores it and repaints the header. setListener then shows or hides the button
 * bar and connects Select and Cancel to a ColorPickerListener. The color mode is fixed at
 * construction, and the indicator mode is passed to the channel views only when they are built.
 */
package app.colorpicker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import app.colormode.Channel;
import app.colormode.ColorMode;
import app.picker.IndicatorMode;
import app.picker.R;

public class ColorPickerView extends RelativeLayout {

    public static final IndicatorMode DEFAULT_INDICATOR_MODE = IndicatorMode.DECIMAL;
    public static final ColorMode DEFAULT_COLOR_MODE       = ColorMode.RGB;


    /**
     * Updated on each channel change; Select and getCurrentColor read this value.
     */
    private int currentColor;

    private final ColorMode colorMode;

    private IndicatorMode indicatorMode;

    public ColorPickerView(int color, ColorMode colorMode, IndicatorMode indicatorMode,
                           Context context) {
        super(context);
        this.indicatorMode = indicatorMode;
        this.colorMode = colorMode;
        // Assigned before init(), because init() uses it both for the header and as every channel
        // view's starting value.
        this.currentColor = color;
        this.init();
    }

    private void init() {
        // The layout must be inflated into this view before any findViewById call below, or those
        // lookups return null.
        inflate(getContext(), R.layout.color_picker_view, this);
        this.setClipToPadding(false);

        final View header = this.findViewById(R.id.color_header);

        header.setBackgroundColor(this.currentColor);
        final List<ChannelView> views =
                new ArrayList<>();
        // One view per model channel, in model order; onChange relies on this order when it
        // rebuilds the channel list for evaluateColor.
        for (Channel channel : this.colorMode.getModel().getChannels()) {
            views.add(new ChannelView(
                    channel, this.currentColor, this.indicatorMode, this.getContext()));
        }

        // Recomputes the color from all channels whenever one of them changes.
        ChannelView.OnChangeListener listener = new ChannelView.OnChangeListener() {
            @Override
            public void onChange() {
                // A new list is built on every change from the views' current channels, so the
                // result always reflects all channels at once.
                List<Channel> channels = new ArrayList<>();
                for (ChannelView view : views) {
                    channels.add(view.getChannel());
                }
                ColorPickerView.this.currentColor =
                        ColorPickerView.this.colorMode.getModel().evaluateColor(channels);
                header.setBackgroundColor(ColorPickerView.this.currentColor);
            }
        };
        final ViewGroup container = (ViewGroup) this.findViewById(R.id.channel_container);
        for (ChannelView view : views) {
            container.addView(view);
            // addView without explicit params gives the child the container's default params, so
            // this cast holds only while channel_container is a LinearLayout.
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.topMargin =
                    this.getResources().getDimensionPixelSize(R.dimen.channel_view_margin_top);
            layoutParams.bottomMargin =
                    this.getResources().getDimensionPixelSize(R.dimen.channel_view_margin_bottom);
            view.setOnChangeListener(listener);
        }
    }

    public void setListener(final ColorPickerListener listener) {
        final View buttonPanel = (LinearLayout) this.findViewById(R.id.button_bar);
        final Button selectButton =
                (Button) buttonPanel.findViewById(R.id.select_button);
        final Button cancelButton =
                (Button) buttonPanel.findViewById(R.id.cancel_button);
        // A non-null listener shows the bar and replaces any earlier click handlers; null hides
        // the bar and detaches both handlers.
        if (listener != null) {
            buttonPanel.setVisibility(View.VISIBLE);
            selectButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The color is read at click time, so it matches the latest channel
                            // edits.
                            listener.onColorSelected(ColorPickerView.this.currentColor);
                        }
                    });
            cancelButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onCancel();
                        }
                    });
        } else {
            buttonPanel.setVisibility(View.GONE);
            selectButton.setOnClickListener(null);
            cancelButton.setOnClickListener(null);
        }
    }

    public ColorMode getColorMode() {
        return this.colorMode;
    }

    public int getCurrentColor() {
        return this.currentColor;
    }

    public IndicatorMode getIndicatorMode() {
        return this.indicatorMode;
    }

    public interface ColorPickerListener {
        void onColorSelected(int color);
        void onCancel();
    }

}
