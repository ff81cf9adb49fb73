/*
 * Drives the transit data update flow through Android dialogs. checkForUpdates fetches the latest
 * version on the io scheduler and passes it, on the main thread, to an UpdateCheckCallback, which
 * picks a dialog and may call back through the static accessors at the end. A confirmed download
 * goes to downloadDatabase, which streams the database file to storage while the progressDialog
 * field shows kilobytes; on completion applyUpdate replaces the database, saves the new version
 * and logs the result. Work runs on the io scheduler and dialog code on the main thread.
 */
package app.update;

import android.content.Context;

import com.soldalix.bus.R;

import io.reactivex.functions.Consumer;

import com.afollestad.materialdialogs.MaterialDialog;

import h2.AppVersion;
import h2.VersionService;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import analytics.Analytics;

import app.schedulers.SchedulerProvider;

import r1.DatabaseReplacer;

import app.transit.FileStorage;
import app.transit.TransitDownloader;
import app.transit.TransitFile;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public final class AppUpdater {
    private final Context context;
    private final VersionService versionService;
    private final SchedulerProvider schedulerProvider;
    private final FileStorage dataFileSystemService;
    private final TransitDownloader dataDownloadService;
    private final DatabaseReplacer databaseReplacer;
    /**
     * Download progress dialog shared between downloadDatabase and its handlers; it stays null
     * until the first download starts and is replaced by each later one.
     */
    private MaterialDialog progressDialog;

    public AppUpdater(Context _context, VersionService _versionService,
                      SchedulerProvider _schedulerProvider, FileStorage _dataFileSystemService,
                      TransitDownloader _dataDownloadService, DatabaseReplacer _databaseReplacer) {
        Intrinsics.checkNotNullParameter(_context, "_context");
        Intrinsics.checkNotNullParameter(_versionService, "_versionService");
        Intrinsics.checkNotNullParameter(_schedulerProvider, "_schedulerProvider");
        Intrinsics.checkNotNullParameter(_dataFileSystemService, "_dataFileSystemService");
        Intrinsics.checkNotNullParameter(_dataDownloadService, "_dataDownloadService");
        Intrinsics.checkNotNullParameter(_databaseReplacer, "_databaseReplacer");
        this.context = _context;
        this.versionService = _versionService;
        this.schedulerProvider = _schedulerProvider;
        this.dataFileSystemService = _dataFileSystemService;
        this.dataDownloadService = _dataDownloadService;
        this.databaseReplacer = _databaseReplacer;
    }

    /**
     * Runs only after a download completes. Its dialog is a local that shadows the progressDialog
     * field, so the download dialog in the field is untouched here.
     */
    private final void applyUpdate(final AppVersion versionToDownload) {
        try {
            final MaterialDialog progressDialog = new MaterialDialog.Builder(context)
                    .content(R.string.applying_update)
                    .progress(true, 0)
                    .cancelable(false)
                    .show();
            // The one-second delay holds back the completion signal, so the success dialog appears
            // at least a second after replacement ends. The version is saved only in this success
            // path, so a failed replacement leaves the stored version as it was.
            Completable replaceCompletable = databaseReplacer.replace()
                    .delay(1L, TimeUnit.SECONDS)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.mainThread())
                    .doOnComplete(() -> {
                        progressDialog.dismiss();
                        new MaterialDialog.Builder(context)
                                .content(R.string.update_successful)
                                .positiveText(R.string.ok)
                                .show();
                        versionService.saveVersion(versionToDownload);
                        Analytics.instance.logDataUpdate(versionToDownload, true);
                    });
            final class ErrorHandler extends Lambda implements Function1 {
                ErrorHandler() {
                    super(1);
                }

                /**
                 * On failure the dialog closes, an error message is shown and the update is logged
                 * as unsuccessful; the version is not saved.
                 */
                public final void handleError(Throwable e) {
                    progressDialog.dismiss();
                    showErrorMessage(R.string.apply_update_error);
                    Analytics.instance.logDataUpdate(versionToDownload, false);
                }

                @Override
                public Object invoke(Object o) {
                    handleError((Throwable) o);
                    return Unit.INSTANCE;
                }
            }
            replaceCompletable.subscribe(() -> { }, o -> new ErrorHandler().invoke(o));
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * When silent is true no checking dialog is shown, and a null dialog is handed to the
     * callback, which then skips dismissing it.
     */
    public final void checkForUpdates(final boolean silent) {
        final AppVersion currentVersion = versionService.getCurrentVersion();
        MaterialDialog progressDialog = null;
        if (!silent) {
            progressDialog = new MaterialDialog.Builder(context)
                    .content(R.string.checking_for_updates)
                    .progress(true, 0)
                    .cancelable(false)
                    .show();
        }
        Function1 updateCheckCallback = new UpdateCheckCallback(progressDialog, silent, this, currentVersion);
        // The fetched version is delivered on the main thread to the callback, which dismisses the
        // checking dialog and picks the next dialog.
        versionService.fetchLatestVersion()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(o -> updateCheckCallback.invoke(o));
    }

    /**
     * A null or invalid version returns without any dialog or message.
     */
    private final void downloadDatabase(final AppVersion versionToDownload) {
        if (versionToDownload != null && versionToDownload.isValid()) {
            OutputStream output = dataFileSystemService.openOutput(TransitFile.DATABASE.getFileName());
            // Fails with a NullPointerException if storage returns no stream, before any download
            // begins.
            Intrinsics.checkNotNull(output);
            Observable downloadObservable = dataDownloadService.download(TransitFile.DATABASE, versionToDownload, output)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.mainThread())
                    .doOnComplete(() -> {
                        if (progressDialog != null) {
                            MaterialDialog dialog = progressDialog;
                            Intrinsics.checkNotNull(dialog);
                            dialog.dismiss();
                        }
                        applyUpdate(versionToDownload);
                    });
            // Updates come in bytes and are shown in kilobytes by integer division: a TOTAL of
            // 5,242,880 bytes sets the maximum to 5120, and 1,000 bytes received shows as 0. Any
            // type other than TOTAL is treated as the current amount.
            final class ProgressHandler extends Lambda implements Function1 {
                ProgressHandler() {
                    super(1);
                }

                public final void handleProgress(TransitDownloader.ProgressUpdate update) {
                    if (update.getType() == TransitDownloader.ProgressType.TOTAL) {
                        // Reads the field, which is assigned only after subscribe returns, so this
                        // relies on updates being delivered later on the main thread.
                        MaterialDialog dialog = AppUpdater.this.progressDialog;
                        Intrinsics.checkNotNull(dialog);
                        dialog.setMaxProgress((int) (update.getValue() / 1024L));
                    } else {
                        MaterialDialog dialog = AppUpdater.this.progressDialog;
                        Intrinsics.checkNotNull(dialog);
                        dialog.setProgress((int) (update.getValue() / 1024L));
                    }
                }

                @Override
                public Object invoke(Object o) {
                    handleProgress((TransitDownloader.ProgressUpdate) o);
                    return Unit.INSTANCE;
                }
            }
            Function1 onProgress = new ProgressHandler();
            Consumer nextConsumer = o -> onProgress.invoke(o);
            final class ErrorHandler extends Lambda implements Function1 {
                ErrorHandler() {
                    super(1);
                }

                /**
                 * A failed download closes the progress dialog and shows a download error; unlike
                 * a cancel, it logs no analytics event.
                 */
                public final void handleError(Throwable e) {
                    if (progressDialog != null) {
                        MaterialDialog dialog = progressDialog;
                        Intrinsics.checkNotNull(dialog);
                        dialog.dismiss();
                    }
                    showErrorMessage(R.string.download_error);
                }

                @Override
                public Object invoke(Object o) {
                    handleError((Throwable) o);
                    return Unit.INSTANCE;
                }
            }
            Function1 onError = new ErrorHandler();
            final Disposable disposable = downloadObservable.subscribe(nextConsumer, o -> onError.invoke(o));
            // Built after subscribing so the cancel action can capture the disposable. Cancelling
            // disposes the subscription, so no further progress, completion or error callbacks
            // run, and logs the update as failed; the dialog is otherwise not cancelable.
            progressDialog = new MaterialDialog.Builder(context)
                    .title(R.string.downloading)
                    .progress(false, 0, true)
                    .progressNumberFormat("%1d/%2d KB")
                    .negativeText(R.string.cancel)
                    .cancelable(false)
                    .onNegative((dialog, action) -> {
                        disposable.dispose();
                        Analytics.instance.logDataUpdate(versionToDownload, false);
                    })
                    .show();
        }
    }

    /**
     * Shows a one-button dialog with the given string resource id as its message.
     */
    private final void showErrorMessage(int message) {
        new MaterialDialog.Builder(context)
                .content(message)
                .positiveText(R.string.ok)
                .show();
    }

    /**
     * These static accessors give UpdateCheckCallback, in the same package, access to private
     * members and state.
     */
    public static final void downloadVersion(AppUpdater appUpdater, AppVersion appVersion) {
        appUpdater.downloadDatabase(appVersion);
    }

    public static final Context getContext(AppUpdater appUpdater) {
        return appUpdater.context;
    }

    public static final MaterialDialog getProgressDialog(AppUpdater appUpdater) {
        return appUpdater.progressDialog;
    }

    public static final void showErrorMessage(AppUpdater appUpdater, int message) {
        appUpdater.showErrorMessage(message);
    }
}
