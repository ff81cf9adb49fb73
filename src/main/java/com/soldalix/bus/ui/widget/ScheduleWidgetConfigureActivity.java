package com.soldalix.bus.ui.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.WidgetScheduleConfigureBinding;

/**
 * Sets up one widget: its stop and its colours. Each widget keeps its settings in preferences of
 * its own, read and written through COMPANION.
 */
public final class ScheduleWidgetConfigureActivity extends AppCompatActivity {
    private static final String PREFERENCES_NAME = "com.soldalix.bus.ui.widget.ScheduleWidget_";
    private static final String stopCodeKey = "stop_code";
    private static final String stopNameKey = "stop_name";
    private static final String headerColourKey = "header_colour";
    private static final String scheduleColourKey = "schedule_colour";

    public static final Companion COMPANION = new Companion();

    private WidgetScheduleConfigureBinding binding;

    private int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appWidgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        // Leaving before OK cancels placing the widget.
        setResult(RESULT_CANCELED, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
            return;
        }
        binding = WidgetScheduleConfigureBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.cancelButton.setOnClickListener(view -> finish());
    }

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

        public final void remove(Context context, int appWidgetId, String key) {
            getPreferences(context, appWidgetId).edit().remove(key).apply();
        }

        private SharedPreferences getPreferences(Context context, int appWidgetId) {
            return context.getSharedPreferences(PREFERENCES_NAME + appWidgetId, Context.MODE_PRIVATE);
        }
    }
}
