/*
 * Receives the latest fetched version and chooses which dialog, if any, to show. An invalid
 * version yields an error message, an equal timestamp an up-to-date notice with a redownload
 * option, and any other timestamp an update offer; the first two stay quiet in silent mode, the
 * offer does not. Accepting the offer or asking to redownload both start the download through
 * AppUpdater.downloadVersion.
 */
package app.update;

import com.soldalix.bus.R;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import h2.AppVersion;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;

import analytics.Analytics;

import org.joda.time.DateTime;

final class UpdateCheckCallback extends Lambda implements Function1 {
    /**
     * Null when the check was silent; otherwise the checking dialog, dismissed before any other
     * dialog is shown.
     */
    final MaterialDialog progressDialog;
    final AppUpdater updater;
    final AppVersion currentVersion;
    final boolean silent;

    UpdateCheckCallback(MaterialDialog progressDialog, boolean silent, AppUpdater updater, AppVersion currentVersion) {
        super(1);
        this.progressDialog = progressDialog;
        this.silent = silent;
        this.updater = updater;
        this.currentVersion = currentVersion;
    }

    public final void handleVersion(AppVersion version) {
        MaterialDialog.Builder builder;
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }

        String versionDateFormat;
        if (!version.isValid()) {
            if (!silent) {
                AppUpdater.showErrorMessage(updater, R.string.check_for_updates_error);
            }
            return ;
        } else if (currentVersion.getTimestamp() == version.getTimestamp()) {
            if (!silent) {
                // Timestamps are in seconds; 1,600,000,000 becomes 1,600,000,000,000 milliseconds
                // for DateTime.
                DateTime versionDate = new DateTime(TimeUnit.SECONDS.toMillis(version.getTimestamp()));
                builder = new MaterialDialog.Builder(AppUpdater.getContext(updater))
                        .title(R.string.up_to_date);
                StringCompanionObject companionObject = StringCompanionObject.INSTANCE;
                String format = AppUpdater.getContext(updater).getString(R.string.last_updated_at);
                Intrinsics.checkNotNullExpressionValue(format, "_context.getString(R.string.last_updated_at)");
                // Uses a 12-hour clock with an AM/PM marker; the result fills the single
                // placeholder of the last-updated string.
                versionDateFormat = versionDate.toString("yyyy-MM-dd hh:mm aa");
                String message = String.format(format, Arrays.copyOf(new Object[]{versionDateFormat}, 1));
                Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
                builder = builder.content(message)
                        .positiveText(R.string.ok)
                        .neutralText(R.string.redownload)
                        .onNeutral((dialog, action) -> onRedownloadRequested(updater, version, dialog, action));
            } else {
                return ;
            }
        } else {
            // This branch runs in silent mode too, so an available update is always offered and
            // logged.
            Analytics.instance.logDataUpdateFound(version);
            builder = new MaterialDialog.Builder(AppUpdater.getContext(updater))
                    .title(R.string.update_available)
                    .content(R.string.update_description)
                    .positiveText(R.string.download)
                    .negativeText(R.string.cancel)
                    .onPositive((dialog, action) -> onUpdateAccepted(updater, version, dialog, action))
                    .onNegative((dialog, action) -> onUpdateDismissed(version, dialog, action));
        }
        // Reached only with a builder set, since the branches that set none return first.
        builder.show();
    }

    /**
     * The dialog and action are checked for null but not used.
     */
    private static final void onUpdateAccepted(AppUpdater appUpdater, AppVersion version, MaterialDialog dialog, DialogAction action) {
        Intrinsics.checkNotNullParameter(appUpdater, "appUpdater");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Intrinsics.checkNotNullParameter(action, "action");
        AppUpdater.downloadVersion(appUpdater, version);
    }

    /**
     * Declining only logs the event; nothing is downloaded or saved.
     */
    private static final void onUpdateDismissed(AppVersion version, MaterialDialog dialog, DialogAction action) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Intrinsics.checkNotNullParameter(action, "action");
        Analytics.instance.logDataUpdateDeclined(version);
    }

    /**
     * Downloads again the version that matches the current one, through the same path as accepting
     * an update.
     */
    private static final void onRedownloadRequested(AppUpdater appUpdater, AppVersion version, MaterialDialog dialog, DialogAction action) {
        Intrinsics.checkNotNullParameter(appUpdater, "appUpdater");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Intrinsics.checkNotNullParameter(action, "action");
        AppUpdater.downloadVersion(appUpdater, version);
    }

    /**
     * Casts the argument to AppVersion, so any other type throws ClassCastException.
     */
    @Override
    public Object invoke(Object o) {
        handleVersion((AppVersion) o);
        return Unit.INSTANCE;
    }
}
