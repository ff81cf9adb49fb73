/*
 * Builds an Android notification that shows upcoming departures for one stop. The
 * NotificationCompat.Builder is created lazily on first use, with a title, a tap target and
 * optional refresh and dismiss actions chosen by the style flags. After that, showLoading,
 * showError or showSchedule set its content on that same builder. Callers pick one of those, then
 * call build to get the Notification. Schedule lines are HTML in a monospace span, padded with
 * non-breaking spaces so that columns line up across lines.
 */
package com.soldalix.bus.ui.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import androidx.core.app.NotificationCompat;

import schedule.ScheduleItem;

import app.display.ScheduleErrorMessages;
import app.display.TimeFormatter;

import app.notification.ScheduleNotificationStyle;

import app.schedule.ErrorType;

import stops.Stop;

import androidx.core.content.ContextCompat;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.soldalix.bus.R;
import com.soldalix.bus.ui.schedule.ScheduleActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class ScheduleNotification {
  private final Context context;

  private final int notificationId;

  private final Stop stop;

  /**
   * Read both when the builder is first made and each time a schedule line is formatted.
   */
  private final Set<ScheduleNotificationStyle> styleFlags;

  /**
   * Holds the single NotificationCompat.Builder, so every show method and build act on the same
   * instance.
   */
  private final Lazy builderLazy;

  /**
   * Null context, stop or style set fails immediately through the Kotlin parameter checks, before
   * any state is stored.
   */
  public ScheduleNotification(Context context, int notificationId, Stop stop,
      Set<? extends ScheduleNotificationStyle> styleFlags) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(stop, "stop");
    Intrinsics.checkNotNullParameter(styleFlags, "scheduleNotificationStyleFlagSet");
    this.context = context;
    this.notificationId = notificationId;
    this.stop = stop;
    this.styleFlags = (Set<ScheduleNotificationStyle>) styleFlags;
    // A zero-argument function object that Kotlin's lazy calls once, on the first getValue, to
    // create the builder from this notification's id, stop and flags.
    final class BuilderInitializer extends kotlin.jvm.internal.Lambda<NotificationCompat.Builder> implements kotlin.jvm.functions.Function0<NotificationCompat.Builder> {
        BuilderInitializer() {
          super(0);
        }

        @Override
        public final NotificationCompat.Builder invoke() {
          ScheduleNotification notification = ScheduleNotification.this;
          return ScheduleNotification.createBuilder(notification, ScheduleNotification.getNotificationId(notification), ScheduleNotification.getStop(ScheduleNotification.this), ScheduleNotification.getStyleFlags(ScheduleNotification.this));
       }
    }

    this.builderLazy = LazyKt.lazy(new BuilderInitializer());
  }

  /**
   * Static bridges used by the builder initializer to reach the private method and fields of the
   * enclosing object.
   */
  public static final NotificationCompat.Builder createBuilder(ScheduleNotification notification, int notificationId, Stop stop, Set styleFlags) {
     return notification.buildNotificationBuilder(notificationId, stop, styleFlags);
  }

  public static final int getNotificationId(ScheduleNotification notification) {
     return notification.notificationId;
  }

  public static final Set getStyleFlags(ScheduleNotification notification) {
     return notification.styleFlags;
  }

  public static final Stop getStop(ScheduleNotification notification) {
     return notification.stop;
  }

  /**
   * Produces one line: route, destination in bold, formatted due time and due length. The widths
   * set how far each field is padded, and a width of 0 or less leaves the field as it is.
   */
  private final CharSequence formatScheduleItem(ScheduleItem scheduleItem, int routeShortNameLength, int destinationLength, int dueLength) {
     // In compact style the destination column is dropped, so the bold tag holds an empty string.
     String destination = this.styleFlags.contains(ScheduleNotificationStyle.Compact) ? "" : this.padText(scheduleItem.getDestination(), destinationLength, true);
     // Route and destination are left-aligned by padding on the right, while the due length is
     // right-aligned. The due time comes from TimeFormatter applied to the duration until
     // getDueTime.
     Object[] formatArgs = new Object[]{this.padText(scheduleItem.getRouteShortName(), routeShortNameLength, true), destination, TimeFormatter.format(TimeFormatter.getDuration(scheduleItem.getDueTime()), null, 1, null), this.padText(scheduleItem.getDueLength(), dueLength, false)};
     StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
     // The tt tag gives a monospace font, so the padded fields line up from one line to the next.
     String html = String.format("<tt>%s <b>%s</b> %s %s</tt>", Arrays.copyOf(formatArgs, formatArgs.length));
     Intrinsics.checkNotNullExpressionValue(html, "format(format, *args)");
     Spanned spanned = Html.fromHtml(html);
     Intrinsics.checkNotNullExpressionValue(spanned, "fromHtml(String.format(\"\u2026play, dueLength, false)))");
     return spanned;
  }

  /**
   * A first pass finds the column widths over all the given items, and a second pass formats each
   * item with those shared widths.
   */
  private final List<CharSequence> formatScheduleItems(List<ScheduleItem> scheduleItems) {
     // These start values are floors: the due column is never narrower than 3 and the variable
     // routeShortName never below 16, while the variable destination starts at -1. With any item
     // present that variable ends at least at 0.
     int dueLength = 3;
     int destination = -1;
     int routeShortName = 16;
     ArrayList result = new ArrayList();

     int i = 0;
     for(int count = scheduleItems.size(); i < count; ++i) {
        ScheduleItem scheduleItem = (ScheduleItem)scheduleItems.get(i);
        // The variable names are crossed: destination collects the longest route short name and
        // routeShortName the longest destination. They are passed back crossed below, so each
        // column gets its own width. For example, routes "7" and "142" with destinations "Centre"
        // and a 22-character name give a route width of 3 and a destination width of 22.
        destination = Math.max(destination, scheduleItem.getRouteShortName().length());
        routeShortName = Math.max(routeShortName, scheduleItem.getDestination().length());
        dueLength = Math.max(dueLength, scheduleItem.getDueLength().length());
     }

     i = 0;

     for(int count = scheduleItems.size(); i < count; ++i) {
        // Positional call: the route width is passed first, then the destination width, then the
        // due width.
        result.add(this.formatScheduleItem((ScheduleItem)scheduleItems.get(i), destination, routeShortName, dueLength));
     }

     return (List)result;
  }

  /**
   * Sets the title, the tap target and the optional actions. Content text is left to the show
   * methods.
   */
  private final NotificationCompat.Builder buildNotificationBuilder(int notificationId, Stop stop, Set<? extends ScheduleNotificationStyle> styleFlags) {
     Intent contentIntent = new Intent(this.context, ScheduleActivity.class);
     // Tapping the notification opens ScheduleActivity for this stop.
     contentIntent.putExtra(ScheduleActivity.Companion.getStopExtraKey(), stop);
     int sdkVersion = Build.VERSION.SDK_INT;
     int immutableFlag;
     if (sdkVersion >= 23) {
        immutableFlag = 67108864;
     } else {
        immutableFlag = 0;
     }

     // Always update the current intent; immutable from API 23 on
     int flags = 134217728 | immutableFlag;
     // Using notificationId as the request code keeps separate notifications from sharing one
     // PendingIntent.
     PendingIntent pendingIntentContent = PendingIntent.getActivity(this.context, notificationId, contentIntent, flags);
     Spanned title;
     // The two-argument Html.fromHtml overload only exists from API 24 on; older versions use the
     // one-argument form and get the same bold code followed by the stop name.
     if (sdkVersion >= 24) {
        Object[] formatArgs = new Object[]{stop.getCode(), stop.getName()};
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String titleHtml = String.format("<b>%s</b> %s", Arrays.copyOf(formatArgs, formatArgs.length));
        Intrinsics.checkNotNullExpressionValue(titleHtml, "format(format, *args)");
        title = Html.fromHtml(titleHtml, 63);
        Intrinsics.checkNotNullExpressionValue(title, "fromHtml(String.format(\"\u2026l.FROM_HTML_MODE_COMPACT)");
     } else {
        Object[] formatArgs = new Object[]{stop.getCode(), stop.getName()};
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String titleHtml = String.format("<b>%s</b> %s", Arrays.copyOf(formatArgs, formatArgs.length));
        Intrinsics.checkNotNullExpressionValue(titleHtml, "format(format, *args)");
        title = Html.fromHtml(titleHtml);
        Intrinsics.checkNotNullExpressionValue(title, "fromHtml(String.format(\"\u2026\", stop.code, stop.name))");
     }

     // The channel id "schedule" has to match a registered channel for the notification to appear
     // on Android 8.0 and later.
     NotificationCompat.Builder builder = (new NotificationCompat.Builder(this.context, "schedule")).setSmallIcon(R.drawable.bus).setColor(ContextCompat.getColor(this.context, R.color.colorPrimary)).setContentTitle(title).setContentIntent(pendingIntentContent);
     // The refresh action is added only when the Refreshable flag is set.
     if (styleFlags.contains(ScheduleNotificationStyle.Refreshable)) {
        Intent refreshIntent = NotificationService.COMPANION.createRefreshIntent(this.context, stop);
        PendingIntent pendingIntentRefresh = PendingIntent.getService(this.context, notificationId, refreshIntent, flags);
        builder.addAction(R.drawable.refresh, (CharSequence)this.context.getResources().getString(R.string.refresh), pendingIntentRefresh);
     }

     // An ongoing notification cannot be swiped away, so a Persistent one also gets a dismiss
     // action that goes through the service with its notification id.
     if (styleFlags.contains(ScheduleNotificationStyle.Persistent)) {
        builder.setOngoing(true);
        Intent dismissIntent = NotificationService.COMPANION.createDismissIntent(this.context, notificationId);
        PendingIntent pendingIntentDismiss = PendingIntent.getService(this.context, notificationId, dismissIntent, flags);
        builder.addAction(R.drawable.close, (CharSequence)this.context.getResources().getString(R.string.dismiss), pendingIntentDismiss);
     }

     Intrinsics.checkNotNullExpressionValue(builder, "builder");
     return builder;
  }

  /**
   * The first call triggers buildNotificationBuilder; later calls return the same builder.
   */
  private final NotificationCompat.Builder getBuilder() {
     return (NotificationCompat.Builder)this.builderLazy.getValue();
  }

  /**
   * With right set to true, the format is "%-Ns" and the text is padded on the right; otherwise it
   * is "%Ns" and padded on the left. Every space, including those already in the text, becomes
   * &nbsp; so that HTML does not collapse the padding. For example, ("12", 4, true) gives
   * "12&nbsp;&nbsp;".
   */
  private final String padText(String text, int length, boolean right) {
     StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
     // A width of zero means no padding; "%0s" would not be a valid format
     String format = length > 0 ? "%" + (right ? "-" : "") + length + 's' : "%s";
     String padded = String.format(format, Arrays.copyOf(new Object[]{text}, 1));
     Intrinsics.checkNotNullExpressionValue(padded, "format(format, *args)");
     return kotlin.text.StringsKt.replace(padded, " ", "&nbsp;", false);
  }

  /**
   * Reflects whatever content the last show call set; if none was called, there is only the title
   * and the actions.
   */
  public final Notification build() {
     Notification notification = this.getBuilder().build();
     Intrinsics.checkNotNullExpressionValue(notification, "builder.build()");
     return notification;
  }

  /**
   * The error type is mapped to a string resource, which becomes the content text.
   */
  public final ScheduleNotification showError(ErrorType scheduleError) {
     Intrinsics.checkNotNullParameter(scheduleError, "scheduleError");
     int titleResource = ScheduleErrorMessages.getMessageResource(scheduleError);
     this.getBuilder().setContentText((CharSequence)this.context.getString(titleResource));
     return this;
  }

  /**
   * setProgress(0, 0, true) shows an indeterminate progress bar next to the loading text.
   */
  public final ScheduleNotification showLoading() {
     this.getBuilder().setContentText((CharSequence)this.context.getString(R.string.notification_schedule_loading)).setProgress(0, 0, true);
     return this;
  }

  /**
   * An empty list shows the no-services message, one item shows a single line, and more items show
   * an InboxStyle list.
   */
  public final ScheduleNotification showSchedule(List<ScheduleItem> scheduleItems) {
     Intrinsics.checkNotNullParameter(scheduleItems, "scheduleItems");
     if (scheduleItems.isEmpty()) {
        this.getBuilder().setContentText((CharSequence)this.context.getResources().getString(R.string.schedule_error_no_services));
     } else {
        List itemList;
        int items;
        NotificationCompat.Builder builder;
        if (scheduleItems.size() == 1) {
           builder = this.getBuilder();
           itemList = (List)scheduleItems;
           items = 0;
           // Widths of 0 mean no padding, since a single line has nothing to align with.
           builder.setContentText(this.formatScheduleItem((ScheduleItem)itemList.get(0), items, items, items));
        } else {
           NotificationCompat.InboxStyle bigTextStyle = new NotificationCompat.InboxStyle();
           builder = this.getBuilder();
           itemList = (List)scheduleItems;
           items = itemList.size();
           // At most six lines are shown
           if (items > 6) {
              items = 6;
           } else {
              items = itemList.size();
           }

           List scheduleItemsLimited = new ArrayList();

           // Only the first items, up to the cap, are copied, so the column widths come from the
           // lines that are actually shown. For example, 9 items give 6 lines, sized over those 6.
           for(int formatted = 0; formatted < items; ++formatted) {
              scheduleItemsLimited.add(scheduleItems.get(formatted));
           }

           // Formatting the trimmed list keeps the index loop below within range.
           List formattedItems = this.formatScheduleItems(scheduleItemsLimited);

           for(int index = 0; index < items; ++index) {
              bigTextStyle.addLine((CharSequence)formattedItems.get(index));
           }

           // The first formatted line also serves as the collapsed content text.
           builder.setStyle(bigTextStyle).setContentText((CharSequence)formattedItems.get(0));
        }
     }

     return this;
  }
}
