/*
 * Fills a home-screen widget's list with the departures of one stop, one row per schedule item.
 * The service builds a factory from the intent the widget's list was set up with, and the factory
 * reads the widget id, stop code and text colour from that intent's extras once. Each refresh goes
 * through onDataSetChanged, which resolves the stop, loads the schedule and sends a completion
 * broadcast; getCount and getViewAt then read the list that refresh stored.
 */
package com.soldalix.bus.ui.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import analytics.Analytics;

import app.di.AppComponent;

import com.soldalix.bus.App;
import com.soldalix.bus.R;
import com.soldalix.bus.ui.map.realtime.RealTimeMapActivity;

import java.util.Collections;
import java.util.List;

import schedule.ScheduleItem;

import stops.Stop;

/**
 * Supplies the departure rows of a widget's list.
 */
public final class ScheduleWidgetRemoteService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new ScheduleViewsFactory(getApplicationContext(), intent);
    }

    private static final class ScheduleViewsFactory implements RemoteViewsFactory {
        private final Context context;

        /**
         * Falls back to INVALID_APPWIDGET_ID when the extra is absent; the id is only echoed back
         * in the refresh-complete broadcast.
         */
        private final int appWidgetId;

        private final String stopCode;

        /**
         * Black when the widget sent no colour; the same colour is applied to all three text
         * fields of every row.
         */
        private final int textColour;

        /**
         * Set by each refresh and never null after one, because an unknown code still yields a
         * bare Stop; it goes into the tap extras of every row.
         */
        private Stop stop;

        /**
         * Starts empty so that getCount is 0 until the first refresh has run.
         */
        private List<ScheduleItem> scheduleItems = Collections.emptyList();

        ScheduleViewsFactory(Context context, Intent intent) {
            this.context = context;
            this.appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            this.stopCode = intent.getStringExtra(ScheduleWidget.getExtraStopCode());
            this.textColour = intent.getIntExtra(ScheduleWidget.getExtraScheduleTextColour(), Color.BLACK);
        }

        @Override
        public void onCreate() {
        }

        /**
         * Runs off the main thread, so the schedule is loaded in place. A failed load leaves the
         * list empty. Either way the widget's refresh button comes back.
         */
        @Override
        public void onDataSetChanged() {
            AppComponent appComponent = App.get().getAppComponent();
            stop = appComponent.getTripProvider().findStop(stopCode);
            // A code the trip provider does not know still gets a Stop built from the code, so the
            // analytics call and the row tap extras always have a stop.
            if (stop == null) {
                stop = new Stop(stopCode);
            }
            try {
                // blockingGet waits for the single schedule result and rethrows its error, which
                // the catch turns into an empty list.
                scheduleItems = appComponent.getContextProvider().getSchedule(stopCode).blockingGet().getItems();
            } catch (RuntimeException e) {
                scheduleItems = Collections.emptyList();
            }
            // Logged on every refresh, including one whose load failed.
            Analytics.instance.logWidgetRefreshed(stop);
            context.sendBroadcast(new Intent(context, ScheduleWidgetReceiver.class)
                    .setAction(ScheduleWidget.getActionRefreshComplete())
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public int getCount() {
            return scheduleItems.size();
        }

        /**
         * Route, destination and due time; a tap opens the real-time map of the departure.
         */
        @Override
        public RemoteViews getViewAt(int position) {
            // The position runs from 0 to getCount() - 1 over the items stored by the last
            // refresh.
            ScheduleItem scheduleItem = scheduleItems.get(position);
            RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.widget_schedule_item);
            row.setTextViewText(R.id.route, scheduleItem.getRouteShortName());
            row.setTextViewText(R.id.destination, scheduleItem.getDestination());
            row.setTextViewText(R.id.due, scheduleItem.getDepartureTime());
            row.setTextColor(R.id.route, textColour);
            row.setTextColor(R.id.destination, textColour);
            row.setTextColor(R.id.due, textColour);
            // Only extras are set here; the host merges them into the click template the widget
            // set on the list, so every row opens the same screen with its own stop and departure.
            row.setOnClickFillInIntent(R.id.widget_item, new Intent()
                    .putExtra(RealTimeMapActivity.Companion.getStopExtraKey(), stop)
                    .putExtra(RealTimeMapActivity.Companion.getScheduleItemExtraKey(), scheduleItem));
            return row;
        }

        @Override
        public RemoteViews getLoadingView() {
            // Null lets the host show its default loading view.
            return null;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, which is why ids are not reported stable: a refresh
            // can put a different departure at the same position.
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }
    }
}
