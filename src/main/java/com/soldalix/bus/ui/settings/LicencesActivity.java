/*
 * Shows the licences of bundled third-party libraries in a WebView. onCreate() inflates the
 * layout, turns on the action bar's up arrow and then calls loadLicences(), which fills a Notices
 * list, turns it into one HTML page with NoticesHtmlBuilder and loads that page; tapping up
 * finishes the activity.
 */
package com.soldalix.bus.ui.settings;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import com.soldalix.bus.R;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import de.psdev.licensesdialog.NoticesHtmlBuilder;

import de.psdev.licensesdialog.licenses.ApacheSoftwareLicense20;
import de.psdev.licensesdialog.licenses.MITLicense;

import de.psdev.licensesdialog.model.Notice;
import de.psdev.licensesdialog.model.Notices;

public final class LicencesActivity extends AppCompatActivity {
    /**
     * Runs after setContentView(), since the WebView lookup at the end needs the inflated layout;
     * calling it earlier would find no view.
     */
    private final void loadLicences() {
        Notices licences = new Notices();
        licences.addNotice(new Notice("Gson", "https://github.com/google/gson", "Copyright 2008 Google Inc.", new ApacheSoftwareLicense20()));
        licences.addNotice(new Notice("Firebase", "https://firebase.google.com", null, new ApacheSoftwareLicense20()));
        licences.addNotice(new Notice("Joda Time", "https://github.com/JodaOrg/joda-time", null, new ApacheSoftwareLicense20()));
        licences.addNotice(new Notice("Dagger 2", "https://google.github.io/dagger/", "Copyright 2012 The Dagger Authors", new ApacheSoftwareLicense20()));
        licences.addNotice(new Notice("RxJava", "https://github.com/ReactiveX/RxJava", "Copyright (c) 2016-present, RxJava Contributors", new ApacheSoftwareLicense20()));
        licences.addNotice(new Notice("Retrofit", "https://github.com/square/retrofit", "Copyright 2013 Square, Inc", new ApacheSoftwareLicense20()));
        licences.addNotice(new Notice("Material Dialogs", "https://github.com/afollestad/material-dialogs", "Copyright (c) 2014-2016 Aidan Michael Follestad", new MITLicense()));
        licences.addNotice(new Notice("PermissionsDispatcher", "https://github.com/hotchemi/PermissionsDispatcher", "Copyright 2016 Shintaro Katafuchi, Marcel Schnelle, Yoshinori Isogai", new ApacheSoftwareLicense20()));
        // This notice uses the BSD 3-clause licence, named by its full package because it is not
        // imported; every other notice uses Apache 2.0 or MIT.
        licences.addNotice(new Notice("Stetho", "http://facebook.github.io/stetho/", "Copyright (c) 2015, Facebook, Inc", new de.psdev.licensesdialog.licenses.BSD3ClauseLicense()));
        licences.addNotice(new Notice("DBFlow", "https://github.com/Raizlabs/DBFlow", "Copyright (c) 2014 Raizlabs", new MITLicense()));
        licences.addNotice(new Notice("RxLifecycle", "https://github.com/trello/RxLifecycle", "Copyright (C) 2016 Trello", new ApacheSoftwareLicense20()));
        licences.addNotice(new Notice("Material Contextual Action Bar", "https://github.com/afollestad/material-cab", "Copyright 2016 Aidan Follestad", new ApacheSoftwareLicense20()));
        licences.addNotice(new Notice("Material Values", "https://github.com/AoDevBlue/MaterialValues", "Copyright © 2016 Ao (Matthieu Esnault)", new ApacheSoftwareLicense20()));
        licences.addNotice(new Notice("Android Map Utils", "https://github.com/googlemaps/android-maps-utils", null, new ApacheSoftwareLicense20()));
        licences.addNotice(new Notice("SearchView", "https://github.com/lapism/SearchView", "Copyright 2016 Martin Lapiš", new ApacheSoftwareLicense20()));
        licences.addNotice(new Notice("SQLiteAssetHelper", "https://github.com/jgilfelt/android-sqlite-asset-helper", "Copyright (C) 2011 readyState Software Ltd", new ApacheSoftwareLicense20()));
        licences.addNotice(new Notice("Spectrum", "https://github.com/the-blue-alliance/spectrum", "Copyright (c) 2016 The Blue Alliance", new MITLicense()));
        licences.addNotice(new Notice("SimpleRecyclerView", "https://github.com/jaychang0917/SimpleRecyclerView", "Copyright 2017 Jay Chang", new ApacheSoftwareLicense20()));
        licences.addNotice(new Notice("LicencesDialog", "http://psdev.de", "Copyright 2013-2016 Philip Schiffer", new ApacheSoftwareLicense20()));
        licences.addNotice(new Notice("Android-SwitchIcon", "https://github.com/zagum/Android-SwitchIcon", "Copyright 2017 Evgenii Zagumennyi", new ApacheSoftwareLicense20()));
        licences.addNotice(new Notice("Kotlin", "http://kotlinlang.org/", "Copyright 2010-2017 JetBrains s.r.o.", new ApacheSoftwareLicense20()));
        licences.addNotice(new Notice("KinApp", "https://github.com/StephenVinouze/KinApp", null, new ApacheSoftwareLicense20()));
        licences.addNotice(new Notice("ChangeLog Library", "https://github.com/gabrielemariotti/changeloglib", "Copyright 2013-2015 Gabriele Mariotti", new ApacheSoftwareLicense20()));
        // build() produces the full HTML string; loadDataWithBaseURL gets no base URL and no
        // history URL, with the content declared as text/html in UTF-8.
        String html = NoticesHtmlBuilder.create(this).setNotices(licences).build();
        ((WebView)this.findViewById(R.id.webView)).loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must define R.id.webView for loadLicences() to find.
        this.setContentView(R.layout.licences_activity);
        // The up arrow enabled here arrives as android.R.id.home in onOptionsItemSelected(), where
        // it closes this screen.
        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        this.loadLicences();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the up tap consumed; any other item falls through to the superclass
        // so the default menu handling still applies.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
