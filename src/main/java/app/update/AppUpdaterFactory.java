/*
 * Holds the update services that do not depend on a screen and builds an AppUpdater for a given
 * context on request, so one factory can serve several screens. Each AppUpdater it creates shares
 * these same service instances but keeps its own dialog state.
 */
package app.update;

import android.content.Context;

import h2.VersionService;

import kotlin.jvm.internal.Intrinsics;

import app.schedulers.SchedulerProvider;

import r1.DatabaseReplacer;

import app.transit.FileStorage;
import app.transit.TransitDownloader;

public final class AppUpdaterFactory {
    private final VersionService versionService;
    private final SchedulerProvider schedulerProvider;
    private final FileStorage dataFileSystemService;
    private final TransitDownloader dataDownloadService;
    private final DatabaseReplacer databaseReplacer;

    /**
     * Every argument is checked for null at construction, so create never passes a null service.
     */
    public AppUpdaterFactory(VersionService _versionService, SchedulerProvider _schedulerProvider, FileStorage _dataFileSystemService, TransitDownloader _dataDownloadService, DatabaseReplacer _databaseReplacer) {
        Intrinsics.checkNotNullParameter(_versionService, "_versionService");
        Intrinsics.checkNotNullParameter(_schedulerProvider, "_schedulerProvider");
        Intrinsics.checkNotNullParameter(_dataFileSystemService, "_dataFileSystemService");
        Intrinsics.checkNotNullParameter(_dataDownloadService, "_dataDownloadService");
        Intrinsics.checkNotNullParameter(_databaseReplacer, "_databaseReplacer");
        this.versionService = _versionService;
        this.schedulerProvider = _schedulerProvider;
        this.dataFileSystemService = _dataFileSystemService;
        this.dataDownloadService = _dataDownloadService;
        this.databaseReplacer = _databaseReplacer;
    }

    /**
     * Throws if context is null; a new AppUpdater is returned on every call, and the context
     * passed here is where its dialogs are shown.
     */
    public final AppUpdater create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new AppUpdater(context, versionService, schedulerProvider, dataFileSystemService, dataDownloadService, databaseReplacer);
    }
}
