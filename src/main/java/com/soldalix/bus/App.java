/*
 * The application object. When it is created it records itself as the instance, sets up analytics
 * and the settings database with its migration, and creates the notification channel. It then
 * opens the transit database and builds the component from it. The database has to exist before
 * the builder runs, because it is passed in as a component input. Until onCreate runs, the static
 * accessors return null.
 */
package com.soldalix.bus;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.soldalix.bus.api.ApiClientModule;

import analytics.Analytics;
import app.di.AppComponent;
import app.di.AppModule;
import app.di.DaggerAppComponent;
import local.TransitDatabase;
import storage.RouteSettingTable;
import storage.StopSettingSchema;
import storage.StopSettingTable;
import store.ApiShapeAdapter;
import store.ApiTripAdapter;

/**
 * The application: starts analytics, the settings database and the notification channel, and
 * builds the app component once.
 */
public class App extends Application {
    /**
     * Static holder whose getInstance returns the same value as get().
     */
    public static final Companion COMPANION = new Companion();

    private static final String DATABASE_NAME = "AppDatabase";
    private static final int DATABASE_VERSION = 2;
    private static final String NOTIFICATION_CHANNEL_ID = "schedule";

    /**
     * Assigned first in onCreate, so setup code that runs after that line can already reach it.
     */
    private static App instance;

    private TransitDatabase database;
    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Analytics.instance.setAnalytics(FirebaseAnalytics.getInstance(this));
        // Registers the two setting tables and the two API adapters under one database name and
        // version.
        FlowManager.init(this, DATABASE_NAME, DATABASE_VERSION, RouteSettingTable.class, StopSettingTable.class,
                ApiTripAdapter.class, ApiShapeAdapter.class);
        // The StopSettingSchema migration is tied to DATABASE_VERSION, version 2.
        FlowManager.addMigration(DATABASE_VERSION, new StopSettingSchema());
        createNotificationChannel();
        database = new TransitDatabase(this);
        // Built last, after every piece it depends on exists.
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .apiClientModule(new ApiClientModule())
                .transitDatabase(database)
                .build();
    }

    public static App get() {
        return instance;
    }

    /**
     * This and the next two accessors all return the same component.
     */
    public AppComponent getAppComponent() {
        return appComponent;
    }

    public AppComponent appComponent() {
        return appComponent;
    }

    public AppComponent getComponent() {
        return appComponent;
    }

    /**
     * The transit database the app's repositories read.
     */
    public TransitDatabase getDatabase() {
        return database;
    }

    private void createNotificationChannel() {
        // Notification channels exist only from Android O onward. Older versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            // Creating a channel with an existing id again does not add a second one.
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public App getInstance() {
            return instance;
        }
    }
}
