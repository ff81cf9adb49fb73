/*
 * Builds one slider row for a Channel: the constructor seeds the channel's progress from the
 * starting colour and fills the label, value text and SeekBar from it. After that, each slider
 * move writes the new progress back into the same Channel object and calls the listener, so the
 * owner can rebuild the colour from its channel list.
 */
package app.colorpicker;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.colormode.Channel;
import app.picker.IndicatorMode;
import app.picker.R;

/**
 * One slider row for a colour channel: the label, the slider and the value. Moving the slider
 * stores the value in the channel and tells the listener.
 */
public class ChannelView extends LinearLayout {

    private final Channel channel;

    private OnChangeListener listener;

    public ChannelView(Channel channel, int color, IndicatorMode indicatorMode, Context context) {
        super(context);
        this.channel = channel;
        channel.setProgress(channel.getExtractor().extract(color));
        inflate(context, R.layout.channel_view, this);

        ((TextView) findViewById(R.id.channel_label)).setText(channel.getLabel());
        final TextView value = (TextView) findViewById(R.id.channel_value);
        value.setText(indicatorMode.format(channel.getProgress()));
        SeekBar seekBar = (SeekBar) findViewById(R.id.channel_seekbar);
        // Max is set before progress because SeekBar clamps progress to the current max: under the
        // default max of 100, a component of 200 would be stored as 100.
        seekBar.setMax(channel.getMax());
        seekBar.setProgress(channel.getProgress());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so programmatic setProgress calls also update the channel
                // and notify the listener.
                ChannelView.this.channel.setProgress(progress);
                value.setText(indicatorMode.format(progress));
                if (listener != null) {
                    listener.onChange();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public Channel getChannel() {
        return channel;
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    public interface OnChangeListener {
        void onChange();
    }
}
