/*
 * Dagger factory that assembles an AppUpdaterFactory from five providers, one per constructor
 * argument, and builds nothing until asked.
 */
package app.update;

import dagger.internal.Factory;

import h2.VersionService;

import javax.inject.Provider;

import app.schedulers.SchedulerProvider;

import r1.DatabaseReplacer;

import app.transit.FileStorage;
import app.transit.TransitDownloader;

public final class AppUpdaterFactory_Factory implements Factory<AppUpdaterFactory> {
    private final Provider<VersionService> versionServiceProvider;
    private final Provider<SchedulerProvider> schedulerProviderProvider;
    private final Provider<FileStorage> dataFileSystemServiceProvider;
    private final Provider<TransitDownloader> dataDownloadServiceProvider;
    private final Provider<DatabaseReplacer> databaseReplacerProvider;

    /**
     * Providers are stored unresolved; no dependency is requested until get is called.
     */
    public AppUpdaterFactory_Factory(Provider<VersionService> provider, Provider<SchedulerProvider> provider2, Provider<FileStorage> provider3, Provider<TransitDownloader> provider4, Provider<DatabaseReplacer> provider5) {
        this.versionServiceProvider = provider;
        this.schedulerProviderProvider = provider2;
        this.dataFileSystemServiceProvider = provider3;
        this.dataDownloadServiceProvider = provider4;
        this.databaseReplacerProvider = provider5;
    }

    /**
     * Each call asks every provider for its value in constructor order and returns a new
     * AppUpdaterFactory; any caching depends on the providers, not on this class.
     */
    @Override
    public AppUpdaterFactory get() {
        return new AppUpdaterFactory(this.versionServiceProvider.get(), this.schedulerProviderProvider.get(), this.dataFileSystemServiceProvider.get(), this.dataDownloadServiceProvider.get(), this.databaseReplacerProvider.get());
    }

    /**
     * Argument order must match the AppUpdaterFactory constructor, since the providers are passed
     * through by position.
     */
    public static Factory<AppUpdaterFactory> create(Provider<VersionService> provider, Provider<SchedulerProvider> provider2, Provider<FileStorage> provider3, Provider<TransitDownloader> provider4, Provider<DatabaseReplacer> provider5) {
        return new AppUpdaterFactory_Factory(provider, provider2, provider3, provider4, provider5);
    }
}
