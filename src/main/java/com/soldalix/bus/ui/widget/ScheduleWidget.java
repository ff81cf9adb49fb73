/*
 * Home-screen widget showing a bus stop's schedule. For each widget id, onUpdate calls
 * updateWidget, which reads that widget's stored stop code, name and colours through
 * ScheduleWidgetConfigureActivity.COMPANION and looks the stop up in the database. It then pushes
 * one full RemoteViews whose list is fed by ScheduleWidgetRemoteService. Header taps open the
 * schedule screen, the settings icon reopens configuration, the refresh icon broadcasts to
 * ScheduleWidgetReceiver, and list rows open the real-time map. onDeleted drops the four
 * per-widget values.
 */
package com.soldalix.bus.ui.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;

import com.soldalix.bus.App;
import com.soldalix.bus.R;
import com.soldalix.bus.ui.map.realtime.RealTimeMapActivity;
import com.soldalix.bus.ui.schedule.ScheduleActivity;

import stops.Stop;
import stop.StopRepository;

import java.lang.reflect.Method;

/**
 * Implementation of App Widget functionality.
 */
public final class ScheduleWidget extends AppWidgetProvider {
    /**
     * These action and extra names are shared with ScheduleWidgetReceiver and the service intent,
     * and are assigned once in the static block.
     */
    private static final String actionRefresh;
    private static final String actionRefreshComplete;
    private static final String extraStopCode;
    private static final String extraScheduleTextColour;

    static {
        extraStopCode = "EXTRA_STOP_CODE";
        extraScheduleTextColour = "EXTRA_SCHEDULE_TEXT_COLOUR";
        actionRefresh = "ACTION_REFRESH";
        actionRefreshComplete = "ACTION_REFRESH_COMPLETE";
    }

    public static final String getActionRefresh() {
        return actionRefresh;
    }

    public static final String getActionRefreshComplete() {
        return actionRefreshComplete;
    }

    public static final String getExtraScheduleTextColour() {
        return extraScheduleTextColour;
    }

    public static final String getExtraStopCode() {
        return extraStopCode;
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // For each removed id, the stored stop code, stop name, header colour and schedule colour
        // are deleted, so no values remain for ids that no longer exist.
        for (int id : appWidgetIds) {
            ScheduleWidgetConfigureActivity.COMPANION.remove(context, id, ScheduleWidgetConfigureActivity.COMPANION.getStopCodeKey());
            ScheduleWidgetConfigureActivity.COMPANION.remove(context, id, ScheduleWidgetConfigureActivity.COMPANION.getStopNameKey());
            ScheduleWidgetConfigureActivity.COMPANION.remove(context, id, ScheduleWidgetConfigureActivity.COMPANION.getHeaderColourKey());
            ScheduleWidgetConfigureActivity.COMPANION.remove(context, id, ScheduleWidgetConfigureActivity.COMPANION.getScheduleColourKey());
        }
    }

    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onDisabled(Context context) {
    }

    /**
     * Rebuilds each listed widget in full; updateWidget skips an id whose stored stop name is
     * empty.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, @NonNull int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            COMPANION.updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

    /**
     * Single shared instance holding the widget logic, so ScheduleWidgetReceiver and other classes
     * can call it without an AppWidgetProvider object.
     */
    public static final Companion COMPANION = new Companion();

    public final static class Companion {

        private Companion() {
        }

        public final String getActionRefresh() {
            return ScheduleWidget.getActionRefresh();
        }

        public final String getActionRefreshComplete() {
            return ScheduleWidget.getActionRefreshComplete();
        }

        public final String getExtraScheduleTextColour() {
            return ScheduleWidget.getExtraScheduleTextColour();
        }

        public final String getExtraStopCode() {
            return ScheduleWidget.getExtraStopCode();
        }

        private void applyColours(@NonNull Context context, @NonNull RemoteViews remoteViews, int appWidgetId) {
            // The header colour falls back to colorPrimary when none is stored; the schedule
            // colour further down falls back to white.
            int headerColour = ScheduleWidgetConfigureActivity.COMPANION.getInt(context, appWidgetId, ScheduleWidgetConfigureActivity.COMPANION.getHeaderColourKey(), ContextCompat.getColor(context, R.color.colorPrimary));
            remoteViews.setInt(R.id.widget_header, "setBackgroundColor", headerColour);
            // A relative luminance below 0.5 picks the light text colour, otherwise the dark one.
            // For example, a black header (0.0) gets textColorPrimaryLight and a white one (1.0)
            // gets textColorPrimaryDark.
            int textColourPrimary = ColorUtils.calculateLuminance(headerColour) < 0.5 ? R.color.textColorPrimaryLight : R.color.textColorPrimaryDark;
            int headerTextColour = ContextCompat.getColor(context, textColourPrimary);
            remoteViews.setTextColor(R.id.stop_code, headerTextColour);
            remoteViews.setTextColor(R.id.stop_name, headerTextColour);
            setTintedIcon(context, remoteViews, R.drawable.bus, R.id.logo, headerTextColour);
            setTintedIcon(context, remoteViews, R.drawable.refresh, R.id.refresh, headerTextColour);
            setTintedIcon(context, remoteViews, R.drawable.settings, R.id.configure, headerTextColour);
            // Looked up reflectively so the progress bar tint is only applied where the platform supports it
            Method method;
            try {
                // getMethod throws where RemoteViews lacks this method. The catch then leaves
                // method null, and the progress bar keeps its default tint.
                method = RemoteViews.class.getMethod("setProgressIndeterminateTintList", Integer.TYPE, ColorStateList.class);
            } catch (Exception e) {
                e.printStackTrace();
                method = null;
            }
            if (method != null) {
                try {
                    method.invoke(remoteViews, R.id.progressBar, ColorStateList.valueOf(headerTextColour));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            int containerColour = ScheduleWidgetConfigureActivity.COMPANION.getInt(context, appWidgetId, ScheduleWidgetConfigureActivity.COMPANION.getScheduleColourKey(), ContextCompat.getColor(context, android.R.color.white));
            remoteViews.setInt(R.id.schedule, "setBackgroundColor", containerColour);
            // The empty-view text uses the same luminance rule against the schedule background
            // that buildRemoteServiceIntent passes on for the list rows.
            remoteViews.setTextColor(R.id.empty_view, textColourFor(context, containerColour));
        }

        @NonNull
        private PendingIntent buildConfigureIntent(@NonNull Context context, int appWidgetId) {
            // FLAG_IMMUTABLE exists only from API 23. FLAG_UPDATE_CURRENT rewrites the extras of a
            // matching earlier PendingIntent.
            int pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
            Intent configureIntent = new Intent(context, ScheduleWidgetConfigureActivity.class);
            configureIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            configureIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
            // If the configure activity is already running in the task, the activities above it
            // are closed and this intent goes to that instance.
            configureIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Using appWidgetId as the request code keeps each widget's configure PendingIntent
            // separate. With one shared code, FLAG_UPDATE_CURRENT would point every widget's
            // button at the last id built.
            PendingIntent pendingConfigureIntent = PendingIntent.getActivity(context, appWidgetId, configureIntent, pendingIntentFlags);
            return pendingConfigureIntent;
        }

        @NonNull
        private PendingIntent buildScheduleIntent(@NonNull Context context, int appWidgetId, Stop stop) {
            int pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
            Intent scheduleIntent = new Intent(context, ScheduleActivity.class);
            // The whole Stop is passed as an extra, so it must be Parcelable or Serializable.
            scheduleIntent.putExtra(ScheduleActivity.Companion.getStopExtraKey(), stop);
            PendingIntent pendingScheduleIntent = PendingIntent.getActivity(context, appWidgetId, scheduleIntent, pendingIntentFlags);
            return pendingScheduleIntent;
        }

        @NonNull
        private PendingIntent buildMapIntent(@NonNull Context context) {
            // From API 31, a list-item template must be mutable so each row's fill-in intent can
            // be merged into it. All widgets share request code 0 because this intent holds no
            // widget data.
            int pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0);
            Intent intent = new Intent(context, RealTimeMapActivity.class);
            return PendingIntent.getActivity(context, 0, intent, pendingIntentFlags);
        }

        @NonNull
        private PendingIntent buildRefreshIntent(@NonNull Context context, int appWidgetId) {
            int pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
            Intent refreshIntent = new Intent(context, ScheduleWidgetReceiver.class);
            refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            refreshIntent.setAction(ScheduleWidget.getActionRefresh());
            // One refresh PendingIntent per widget, keyed by appWidgetId, carrying the id that
            // ScheduleWidgetReceiver reads.
            return PendingIntent.getBroadcast(context, appWidgetId, refreshIntent, pendingIntentFlags);
        }

        @NonNull
        private Intent buildRemoteServiceIntent(@NonNull Context context, int appWidgetId, String stopCode) {
            // This uses the same stored colour and white default as applyColours, so the rows and
            // the empty view get matching text colour.
            int containerColour = ScheduleWidgetConfigureActivity.COMPANION.getInt(context, appWidgetId, ScheduleWidgetConfigureActivity.COMPANION.getScheduleColourKey(), ContextCompat.getColor(context, android.R.color.white));
            int textColour = textColourFor(context, containerColour);
            Intent serviceIntent = new Intent(context, ScheduleWidgetRemoteService.class);
            serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            serviceIntent.putExtra(ScheduleWidget.getExtraStopCode(), stopCode);
            serviceIntent.putExtra(ScheduleWidget.getExtraScheduleTextColour(), textColour);
            // Intent.filterEquals ignores extras, so the intent's own URI, which encodes the
            // extras, is set as its data. Each widget and stop then yields a distinct intent, and
            // the host does not reuse one RemoteViewsFactory across widgets.
            serviceIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));
            return serviceIntent;
        }

        private int textColourFor(Context context, int backgroundColour) {
            // Same 0.5 luminance threshold as the header; the white default (1.0) gets
            // textColorPrimaryDark.
            int textColourPrimary = ColorUtils.calculateLuminance(backgroundColour) < 0.5 ? R.color.textColorPrimaryLight : R.color.textColorPrimaryDark;
            return ContextCompat.getColor(context, textColourPrimary);
        }

        private void setTintedIcon(@NonNull Context context, @NonNull RemoteViews widget, int resource, int viewToSetId, int textColourPrimary) {
            Drawable drawable = ContextCompat.getDrawable(context, resource);
            DrawableCompat.setTint(drawable, textColourPrimary);
            // The tinted drawable is drawn into an ARGB_8888 bitmap of its intrinsic size, and
            // RemoteViews sends that bitmap. A drawable without a positive intrinsic size makes
            // createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            widget.setImageViewBitmap(viewToSetId, bitmap);
        }

        /**
         * updateAppWidget replaces whatever the host showed for this id. ScheduleWidgetReceiver's
         * partial updates later change only the refresh icon and spinner.
         */
        public final void updateWidget(@NonNull Context context, @NonNull AppWidgetManager appWidgetManager, int appWidgetId) {
            // An empty stored stop name returns before anything is built, leaving the widget as it
            // was.
            if ("".equals(ScheduleWidgetConfigureActivity.COMPANION.getString(context, appWidgetId,
                    ScheduleWidgetConfigureActivity.COMPANION.getStopNameKey()))) {
                return;
            }
            StopRepository stopRepository = App.COMPANION.getInstance().getDatabase().getStopRepository();
            String stopCode = ScheduleWidgetConfigureActivity.COMPANION.getString(context, appWidgetId, ScheduleWidgetConfigureActivity.COMPANION.getStopCodeKey());
            Stop stop = stopRepository.findStop(stopCode);
            // An unknown code still gets a Stop built from the code alone, so the header text and
            // schedule intent have an object to use.
            if (stop == null) {
                stop = new Stop(stopCode);
            }
            Intent serviceIntent = buildRemoteServiceIntent(context, appWidgetId, stopCode);
            PendingIntent pendingScheduleIntent = buildScheduleIntent(context, appWidgetId, stop);
            PendingIntent pendingRefreshIntent = buildRefreshIntent(context, appWidgetId);
            PendingIntent pendingConfigureIntent = buildConfigureIntent(context, appWidgetId);
            PendingIntent pendingMapIntent = buildMapIntent(context);
            RemoteViews widget = new RemoteViews(context.getPackageName(), R.layout.widget_schedule);
            // ScheduleWidgetRemoteService fills the list through serviceIntent, and empty_view is
            // shown while the list has no rows.
            widget.setRemoteAdapter(R.id.busScheduleList, serviceIntent);
            widget.setEmptyView(R.id.busScheduleList, R.id.empty_view);
            widget.setTextViewText(R.id.stop_code, stopCode);
            widget.setTextViewText(R.id.stop_name, stop.getName());
            widget.setOnClickPendingIntent(R.id.refresh, pendingRefreshIntent);
            widget.setOnClickPendingIntent(R.id.configure, pendingConfigureIntent);
            widget.setOnClickPendingIntent(R.id.widget_header, pendingScheduleIntent);
            widget.setPendingIntentTemplate(R.id.busScheduleList, pendingMapIntent);
            // Colours go into the same RemoteViews before the single updateAppWidget call, so
            // texts, intents and colours arrive in one update.
            applyColours(context, widget, appWidgetId);
            appWidgetManager.updateAppWidget(appWidgetId, widget);
        }
    }
}
