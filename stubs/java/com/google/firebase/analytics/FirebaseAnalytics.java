// Stand-in for Firebase Analytics' FirebaseAnalytics (Firebase is not served): logs events to logcat and keeps their names while collection is enabled.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One instance per application. Collection starts enabled; while it is disabled, events are
 * dropped.
 */
public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private final Context applicationContext;
    private final List<String> loggedEvents = new ArrayList<>();
    private boolean analyticsCollectionEnabled = true;

    private FirebaseAnalytics(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.applicationContext != applicationContext) {
            instance = new FirebaseAnalytics(applicationContext);
        }
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        if (!analyticsCollectionEnabled) {
            return;
        }
        loggedEvents.add(name);
        StringBuilder message = new StringBuilder("event ").append(name);
        if (params != null) {
            for (String key : params.keySet()) {
                message.append(' ').append(key).append('=').append(params.get(key));
            }
        }
        Log.i(TAG, message.toString());
    }

    public synchronized void setAnalyticsCollectionEnabled(boolean enabled) {
        analyticsCollectionEnabled = enabled;
    }

    public synchronized boolean isAnalyticsCollectionEnabled() {
        return analyticsCollectionEnabled;
    }

    /**
     * The names of the events logged so far, oldest first.
     */
    public synchronized List<String> getLoggedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(loggedEvents));
    }
}
