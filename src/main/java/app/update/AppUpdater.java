package app.update;

import android.content.Context;

import com.soldalix.bus.R;

import d7.d_2;

import f1.f_2;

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

import y6.n_2;

/**
 * Runs the data update flow: check the latest version, download the database file, replace the
 * database, then record the new version. All dialogs are built on the given context.
 */
public final class AppUpdater {
    private final Context context;
    private final VersionService versionService;
    private final SchedulerProvider schedulerProvider;
    private final FileStorage dataFileSystemService;
    private final TransitDownloader dataDownloadService;
    private final DatabaseReplacer databaseReplacer;
    private f_2 progressDialog;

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
     * Runs after a download completes. The version is saved only in the success callback, so a
     * failed replace leaves the stored version unchanged and the same version is offered again on
     * the next check.
     */
    private final void applyUpdate(final AppVersion versionToDownload) {
        try {
            final f_2 progressDialog = new f_2.e_2(context)
                    .e(R.string.applying_update)
                    .x(true, 0)
                    .c(false)
                    .A();
            y6.b_2 replaceCompletable = databaseReplacer.replace()
                    .c(1L, TimeUnit.SECONDS)
                    .l(schedulerProvider.io2())
                    .i(schedulerProvider.mainThread2())
                    .f(() -> {
                        progressDialog.dismiss();
                        new f_2.e_2(context)
                                .e(R.string.update_successful)
                                .v(R.string.ok)
                                .A();
                        versionService.saveVersion(versionToDownload);
                        Analytics.instance.logDataUpdate(versionToDownload, true);
                    });
            final class ErrorHandler extends Lambda implements Function1 {
                ErrorHandler() {
                    super(1);
                }

                /**
                 * The failure path logs the update as unsuccessful and never saves the version.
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
            replaceCompletable.g(o -> new ErrorHandler().invoke(o)).j();
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * silent suppresses the checking dialog and, in the callback, the error and up-to-date
     * dialogs. An available update is still offered.
     */
    public final void checkForUpdates(final boolean silent) {
        // Read before the fetch, so the comparison uses the version stored when this was called.
        final AppVersion currentVersion = versionService.getCurrentVersion();
        // A local that stays null when silent, so the callback dismisses it only if non-null. It
        // is not the progressDialog field.
        f_2 progressDialog = null;
        if (!silent) {
            progressDialog = new f_2.e_2(context)
                    .e(R.string.checking_for_updates)
                    .x(true, 0)
                    .c(false)
                    .A();
        }
        Function1 updateCheckCallback = new UpdateCheckCallback(progressDialog, silent, this, currentVersion);
        versionService.fetchLatestVersion()
                .M(schedulerProvider.io2())
                .E(schedulerProvider.mainThread2())
                .I(o -> updateCheckCallback.invoke(o));
    }

    /**
     * A null or invalid version does nothing. Otherwise the database file's output is opened
     * before the download starts, and a null stream throws.
     */
    private final void downloadDatabase(final AppVersion versionToDownload) {
        if (versionToDownload != null && versionToDownload.isValid()) {
            OutputStream output = dataFileSystemService.openOutput(TransitFile.DATABASE.getFileName());
            Intrinsics.checkNotNull(output);
            n_2 downloadObservable = dataDownloadService.download(TransitFile.DATABASE, versionToDownload, output)
                    .M(schedulerProvider.io2())
                    .E(schedulerProvider.mainThread2())
                    .i(() -> {
                        // The handlers here read the progressDialog field when they run, not when
                        // they are created, so they use the dialog assigned at the end of this
                        // method.
                        if (progressDialog != null) {
                            f_2 dialog = progressDialog;
                            Intrinsics.checkNotNull(dialog);
                            dialog.dismiss();
                        }
                        applyUpdate(versionToDownload);
                    });
            final class ProgressHandler extends Lambda implements Function1 {
                ProgressHandler() {
                    super(1);
                }

                public final void handleProgress(TransitDownloader.ProgressUpdate update) {
                    if (update.getType() == TransitDownloader.ProgressType.TOTAL) {
                        f_2 dialog = AppUpdater.this.progressDialog;
                        Intrinsics.checkNotNull(dialog);
                        // Values are divided by 1024 and the remainder is dropped, so 5,242,880
                        // becomes 5120 and anything under 1024 becomes 0, matching the KB label.
                        dialog.r((int) (update.getValue() / 1024L));
                    } else {
                        f_2 dialog = AppUpdater.this.progressDialog;
                        Intrinsics.checkNotNull(dialog);
                        dialog.s((int) (update.getValue() / 1024L));
                    }
                }

                @Override
                public Object invoke(Object o) {
                    handleProgress((TransitDownloader.ProgressUpdate) o);
                    return Unit.INSTANCE;
                }
            }
            Function1 onProgress = new ProgressHandler();
            d_2 nextConsumer = o -> onProgress.invoke(o);
            final class ErrorHandler extends Lambda implements Function1 {
                ErrorHandler() {
                    super(1);
                }

                public final void handleError(Throwable e) {
                    if (progressDialog != null) {
                        f_2 dialog = progressDialog;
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
            // The subscription is made before the dialog exists. The dialog's cancel callback
            // holds this disposable.
            final b7.b_2 disposable = downloadObservable.J(nextConsumer, o -> onError.invoke(o));
            progressDialog = new f_2.e_2(context)
                    .B(R.string.downloading)
                    .y(false, 0, true)
                    .z("%1d/%2d KB")
                    .o(R.string.cancel)
                    .c(false)
                    .s((dialog, action) -> {
                        // Cancelling stops the download through the disposable and logs the update
                        // as unsuccessful.
                        disposable.dispose();
                        Analytics.instance.logDataUpdate(versionToDownload, false);
                    })
                    .A();
        }
    }

    private final void showErrorMessage(int message) {
        new f_2.e_2(context)
                .e(message)
                .v(R.string.ok)
                .A();
    }

    /**
     * Static bridges so UpdateCheckCallback, a separate class, can reach this class's private
     * members.
     */
    public static final void access$downloadVersion(AppUpdater appUpdater, AppVersion appVersion) {
        appUpdater.downloadDatabase(appVersion);
    }

    public static final Context access$getContext$p(AppUpdater appUpdater) {
        return appUpdater.context;
    }

    public static final f_2 access$getProgressDialog$p(AppUpdater appUpdater) {
        return appUpdater.progressDialog;
    }

    public static final void access$showErrorMessage(AppUpdater appUpdater, int message) {
        appUpdater.showErrorMessage(message);
    }
}
