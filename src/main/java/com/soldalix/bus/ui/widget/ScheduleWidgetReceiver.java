/*
 * Handles the widget's refresh broadcasts for the widget id carried in the intent. An intent
 * without a valid id, or with any other action, does nothing. A refresh swaps the refresh button
 * for a progress indicator and asks the host to reload the schedule list, which makes the list's
 * RemoteViewsFactory fetch its data again. A refresh-complete broadcast swaps the two views back.
 */
package com.soldalix.bus.ui.widget;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import com.soldalix.bus.R;

public final class ScheduleWidgetReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        if(appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            RemoteViews widget;
            if(ScheduleWidget.COMPANION.getActionRefresh().equals(action)) {
                widget = new RemoteViews(context.getPackageName(), R.layout.widget_schedule);
                widget.setViewVisibility(R.id.refresh, View.GONE);
                widget.setViewVisibility(R.id.refresh_progress, View.VISIBLE);
                // partiallyUpdateAppWidget merges only these two visibility changes, keeping the
                // colours, texts and intents set by updateWidget.
                appWidgetManager.partiallyUpdateAppWidget(appWidgetId, widget);
                AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetId, R.id.busScheduleList);
            } else if(ScheduleWidget.COMPANION.getActionRefreshComplete().equals(action)) {
                widget = new RemoteViews(context.getPackageName(), R.layout.widget_schedule);
                widget.setViewVisibility(R.id.refresh, View.VISIBLE);
                widget.setViewVisibility(R.id.refresh_progress, View.GONE);
                appWidgetManager.partiallyUpdateAppWidget(appWidgetId, widget);
            }
        }
    }
}
