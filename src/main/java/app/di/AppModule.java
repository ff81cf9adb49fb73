/*
 * Builds the app's shared services from a single Context: a serializer, preferences, an HTTP
 * client, in-memory caches and repository bindings. Each method either constructs a fresh object
 * on every call or takes an already-built local implementation and returns it unchanged under an
 * interface type, so callers can depend on the interface while the concrete class is built
 * elsewhere. Parameters are null-checked before use, and the factory classes in this package call
 * these methods from their get().
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import cache.Cache;
import cache.ExpiringCache;
import cache.ExpiryPolicy;
import cache.SimpleCache;
import repository.Repository;
import local.LocalRouteRepository;
import local.LocalShapeRepository;
import local.LocalStopRepository;
import local.LocalTripRepository;
import app.model.Trip;
import app.model.TripRepository;
import domain.RouteSettingRepository;
import routedata.RouteRepository;
import schedule.Schedule;
import app.schedulers.AppSchedulerProvider;
import app.schedulers.SchedulerProvider;
import serialization.Serializer;
import settings.SettingRepository;
import settings.SharedPreferencesSettingRepository;
import settings.StopSettingRepository;
import shape.Shape;
import stop.StopRepository;
import app.transit.AndroidFileStorage;
import app.transit.FileStorage;
import kotlin.jvm.internal.Intrinsics;
import store.ShapeRepository;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class AppModule {
    /**
     * Kept exactly as given; getContext hands out this instance, while provideSharedPreferences
     * switches to its application context.
     */
    private final Context context;

    public final Context getContext() {
        return this.context;
    }

    public final Serializer provideSerializer() {
        return new Serializer();
    }

    public final SharedPreferences provideSharedPreferences() {
        // Goes through the application context so the preferences are not bound to a shorter-lived
        // context such as an Activity; Android returns the same default preferences file for the
        // whole app.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context.getApplicationContext());
        // Fails fast with a descriptive message if the platform call returned null.
        Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences, "getDefaultSharedPreferen\u2026ntext.applicationContext)");
        return defaultSharedPreferences;
    }

    /**
     * Returns the same interface type as provideLocalShapeStore, but backed by a new in-memory
     * ShapeRepository rather than the local implementation.
     */
    public final Repository<String, Shape> provideShapeCache() {
        return new ShapeRepository();
    }

    public final Repository<String, Trip> provideTripCache() {
        // Fully qualified because app.model.TripRepository is imported under the same simple name;
        // this is store.TripRepository, created anew on each call.
        return new store.TripRepository();
    }

    public final Repository<String, Shape> provideLocalShapeStore(LocalShapeRepository localShapeRepository) {
        Intrinsics.checkNotNullParameter(localShapeRepository, "localShapeRepository");
        return localShapeRepository;
    }

    public final Repository<String, Trip> provideLocalTripStore(LocalTripRepository localTripRepository) {
        Intrinsics.checkNotNullParameter(localTripRepository, "localTripRepository");
        return localTripRepository;
    }

    public final OkHttpClient provideHttpClient() {
        // Connection attempts time out after 15 seconds and reads after 30. Stetho is added as a
        // network interceptor, so it sees each request as sent on the wire, redirects included.
        // Each call builds a separate client.
        OkHttpClient client = (new OkHttpClient.Builder()).connectTimeout(15L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS).addNetworkInterceptor(new StethoInterceptor()).build();
        Intrinsics.checkNotNullExpressionValue(client, "Builder()\n              \u2026\n                .build()");
        return client;
    }

    /**
     * Whatever the method is called, the result is a FileStorage: a new AndroidFileStorage
     * wrapping the passed context, not the module's own context field.
     */
    public final FileStorage provideApiService(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new AndroidFileStorage(context);
    }

    public final RouteRepository provideLocalRouteRepository(LocalRouteRepository localRouteRepository) {
        Intrinsics.checkNotNullParameter(localRouteRepository, "localRouteRepository");
        return localRouteRepository;
    }

    /**
     * The parameter and return types share the simple name RouteSettingRepository but come from
     * different packages; the storage-package object comes in and is returned unchanged as the
     * domain type.
     */
    public final RouteSettingRepository provideRouteRuleRepository(storage.RouteSettingRepository sqlRouteRuleRepository) {
        Intrinsics.checkNotNullParameter(sqlRouteRuleRepository, "sqlRouteRuleRepository");
        return sqlRouteRuleRepository;
    }

    /**
     * Unlike the list cache below, this SimpleCache gets no ExpiryPolicy.
     */
    public final Cache<Schedule> provideRouteCache() {
        return new SimpleCache<>();
    }

    public final Cache<List<Schedule>> provideRouteListCache() {
        // Cached schedule lists expire after 10 minutes under the ExpiryPolicy. Each call makes a
        // new cache, so entries are shared only between holders of the same instance.
        return new ExpiringCache<>(new ExpiryPolicy(10, TimeUnit.MINUTES));
    }

    public final SchedulerProvider provideConfigStore() {
        return new AppSchedulerProvider();
    }

    /**
     * The module never constructs SharedPreferencesSettingRepository; it only receives one and
     * returns it as the SettingRepository interface.
     */
    public final SettingRepository provideSettingsRepository(SharedPreferencesSettingRepository sharedPreferencesSettingRepository) {
        Intrinsics.checkNotNullParameter(sharedPreferencesSettingRepository, "sharedPreferencesSettingRepository");
        return sharedPreferencesSettingRepository;
    }

    public final StopRepository provideLocalStopRepository(LocalStopRepository localStopRepository) {
        Intrinsics.checkNotNullParameter(localStopRepository, "localStopRepository");
        return localStopRepository;
    }

    /**
     * Built directly with the no-argument constructor, unlike the SettingRepository binding, which
     * takes a ready-made instance.
     */
    public final StopSettingRepository provideSettings() {
        return new StopSettingRepository();
    }

    /**
     * Takes the same LocalTripRepository type as provideLocalTripStore but returns it as
     * app.model.TripRepository.
     */
    public final TripRepository provideTripRepository(LocalTripRepository localTripRepository) {
        Intrinsics.checkNotNullParameter(localTripRepository, "localTripRepository");
        return localTripRepository;
    }

    /**
     * Rejects a null context before storing it, since getContext and provideSharedPreferences read
     * the field without checking it.
     */
    public AppModule(Context _context) {
        Intrinsics.checkNotNullParameter(_context, "_context");
        this.context = _context;
    }
}
