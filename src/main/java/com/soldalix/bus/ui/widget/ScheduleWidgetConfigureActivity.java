/*
 * Configures one widget, identified by the widget id in the start intent. The user either picks a
 * favourite stop from a spinner or types a stop code. Header and schedule background colours are
 * chosen in a palette dialog and kept in fields until OK is pressed. save resolves the stop,
 * writes the code, name and colours through COMPANION into preferences for that widget id, updates
 * the widget and returns RESULT_OK. Any exit before that leaves the RESULT_CANCELED result set in
 * onCreate.
 */
package com.soldalix.bus.ui.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import analytics.Analytics;

import app.binding.WidgetScheduleConfigureBinding;

import colours.ColourPalettes;

import com.soldalix.bus.App;
import com.soldalix.bus.R;
import com.thebluealliance.spectrum.SpectrumDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stop.StopRepository;

import stops.Stop;

/**
 * Sets up one widget: its stop and its colours. Each widget keeps its settings in preferences of
 * its own, read and written through COMPANION.
 */
public final class ScheduleWidgetConfigureActivity extends AppCompatActivity {
    /**
     * The widget id is appended to this prefix, so widget 42 uses the file ending in
     * ScheduleWidget_42.
     */
    private static final String PREFERENCES_NAME = "com.soldalix.bus.ui.widget.ScheduleWidget_";
    private static final String stopCodeKey = "stop_code";
    private static final String stopNameKey = "stop_name";
    private static final String headerColourKey = "header_colour";
    private static final String scheduleColourKey = "schedule_colour";

    public static final Companion COMPANION = new Companion();

    private WidgetScheduleConfigureBinding binding;

    /**
     * Stays INVALID_APPWIDGET_ID if the start intent carries no id, and onCreate then finishes at
     * once.
     */
    private int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    private StopRepository stopRepository;

    private List<Stop> favourites;

    private int headerColour;

    private int scheduleColour;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appWidgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        // Leaving before OK cancels placing the widget.
        setResult(RESULT_CANCELED, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));
        // Without a widget id there is nothing to configure. The cancelled result is already set,
        // so finishing reports a cancel.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
            return;
        }
        binding = WidgetScheduleConfigureBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.cancelButton.setOnClickListener(view -> finish());
        // This must be set before showFavourites, which reads from it.
        stopRepository = App.get().getAppComponent().getTripProvider();
        showFavourites();
        // A widget being configured again starts from its own stop and colours.
        binding.stopEditText.setText(COMPANION.getString(this, appWidgetId, stopCodeKey));
        // A missing colour falls back to the primary colour for the header and white for the
        // schedule. pickColour receives the same two defaults. The selected mode, favourite or
        // typed code, is not restored.
        headerColour = COMPANION.getInt(this, appWidgetId, headerColourKey, ContextCompat.getColor(this, R.color.colorPrimary));
        scheduleColour = COMPANION.getInt(this, appWidgetId, scheduleColourKey, ContextCompat.getColor(this, android.R.color.white));
        binding.headerBackgroundColourPreview.setBackgroundColor(headerColour);
        binding.scheduleBackgroundColourPreview.setBackgroundColor(scheduleColour);
        // A confirmed pick updates the field and its preview only; nothing is stored until OK.
        binding.headerBackgroundColourButton.setOnClickListener(view -> pickColour(headerColour, ContextCompat.getColor(this, R.color.colorPrimary), colour -> {
            headerColour = colour;
            binding.headerBackgroundColourPreview.setBackgroundColor(colour);
        }));
        binding.scheduleBackgroundColourButton.setOnClickListener(view -> pickColour(scheduleColour, ContextCompat.getColor(this, android.R.color.white), colour -> {
            scheduleColour = colour;
            binding.scheduleBackgroundColourPreview.setBackgroundColor(colour);
        }));
        binding.okButton.setOnClickListener(view -> save());
    }

    /**
     * The favourite stops in the spinner, as "code name"; without favourites only a code can be
     * given.
     */
    private void showFavourites() {
        // The stop provider supplies the favourite ids and the repository turns them into stops.
        // The order of this list becomes the spinner order.
        favourites = stopRepository.getStops(App.get().getAppComponent().getStopProvider().getFavourites());
        List<String> labels = new ArrayList<>();
        for (Stop stop : favourites) {
            labels.add(stop.getCode() + " " + stop.getDisplayName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, labels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.favouritesSpinner.setAdapter(adapter);
        binding.favouritesRadioButton.setEnabled(!favourites.isEmpty());
        binding.favouritesSpinner.setEnabled(!favourites.isEmpty());
    }

    /**
     * The palette, with the widget's default colour for this part added when it is not in it.
     */
    private void pickColour(int selectedColour, int defaultColour, ColourListener listener) {
        int[] colours = ColourPalettes.getColours(this);
        boolean inPalette = false;
        for (int colour : colours) {
            // The loop checks every entry; the |= keeps inPalette true once any entry equals the
            // default.
            inPalette |= colour == defaultColour;
        }
        if (!inPalette) {
            // A palette of 12 colours without the default becomes 13 colours, with the default at
            // index 12.
            colours = Arrays.copyOf(colours, colours.length + 1);
            colours[colours.length - 1] = defaultColour;
        }
        new SpectrumDialog.Builder(this)
                .setColors(colours)
                .setSelectedColor(selectedColour)
                .setOnColorSelectedListener((positiveResult, colour) -> {
                    // Closing the dialog without confirming reports false and leaves the colour
                    // unchanged.
                    if (positiveResult) {
                        listener.onColour(colour);
                    }
                })
                .build()
                .show(getSupportFragmentManager(), "colour");
    }

    /**
     * Stores the stop and colours, shows them on the widget and hands the widget back as placed.
     * A typed code must be a known stop.
     */
    private void save() {
        Stop stop;
        if (binding.favouritesRadioButton.isChecked()) {
            // The spinner position indexes favourites directly, which works because showFavourites
            // built the labels in the same order.
            stop = favourites.get(binding.favouritesSpinner.getSelectedItemPosition());
        } else {
            // The typed code is trimmed first, so " 1234 " is looked up as "1234". An unknown code
            // marks the field with an error and returns with nothing stored.
            stop = stopRepository.findStop(binding.stopEditText.getText().toString().trim());
            if (stop == null) {
                binding.stopEditText.setError(getString(R.string.widget_unknown_stop));
                return;
            }
        }
        // apply() updates the in-memory preferences at once, so updateWidget below already sees
        // all four values.
        COMPANION.putString(this, appWidgetId, stopCodeKey, stop.getCode());
        COMPANION.putString(this, appWidgetId, stopNameKey, stop.getName());
        COMPANION.putInt(this, appWidgetId, headerColourKey, headerColour);
        COMPANION.putInt(this, appWidgetId, scheduleColourKey, scheduleColour);
        // This runs after the four writes so the widget is drawn from the new values.
        ScheduleWidget.COMPANION.updateWidget(this, AppWidgetManager.getInstance(this), appWidgetId);
        Analytics.instance.logWidgetAdded(stop);
        // The result turns to OK only here, replacing the cancelled result set in onCreate.
        setResult(RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));
        finish();
    }

    private interface ColourListener {
        void onColour(int colour);
    }

    /**
     * Reads and writes one widget's preferences; the key getters let other classes reach the same
     * entries.
     */
    public static final class Companion {
        private Companion() {
        }

        public final String getStopCodeKey() {
            return stopCodeKey;
        }

        public final String getStopNameKey() {
            return stopNameKey;
        }

        public final String getHeaderColourKey() {
            return headerColourKey;
        }

        public final String getScheduleColourKey() {
            return scheduleColourKey;
        }

        /**
         * "" when the widget has no value under the key, as before it is configured.
         */
        public final String getString(Context context, int appWidgetId, String key) {
            return getPreferences(context, appWidgetId).getString(key, "");
        }

        public final void putString(Context context, int appWidgetId, String key, String value) {
            getPreferences(context, appWidgetId).edit().putString(key, value).apply();
        }

        public final int getInt(Context context, int appWidgetId, String key, int defaultValue) {
            return getPreferences(context, appWidgetId).getInt(key, defaultValue);
        }

        public final void putInt(Context context, int appWidgetId, String key, int value) {
            getPreferences(context, appWidgetId).edit().putInt(key, value).apply();
        }

        /**
         * Removes one key from that widget's file and leaves the other keys in place.
         */
        public final void remove(Context context, int appWidgetId, String key) {
            getPreferences(context, appWidgetId).edit().remove(key).apply();
        }

        private SharedPreferences getPreferences(Context context, int appWidgetId) {
            // Each widget id gets its own private file, so the settings of two widgets never mix.
            return context.getSharedPreferences(PREFERENCES_NAME + appWidgetId, Context.MODE_PRIVATE);
        }
    }
}
