/*
 * Shows the app settings: the activity places a SettingsFragment in contentFrame and logs the
 * visit, and the fragment inflates the preferences XML and attaches listeners that toggle Firebase
 * Analytics collection, open the store listing and start an email chooser.
 */
package com.soldalix.bus.ui.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.soldalix.bus.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.Analytics;

import base.BaseActivity;

public final class SettingsActivity extends BaseActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getFragmentManager().beginTransaction().replace(R.id.contentFrame, new SettingsFragment()).commit();
    Analytics.instance.logSettingsOpen();
  }

  public static final class SettingsFragment extends PreferenceFragment {
    private static final boolean onAnalyticsChanged(SettingsFragment fragment, Preference preference, Object value) {
      // The new value arrives as an Object, so it is stringified and parsed: "true" in any letter
      // case gives true, anything else false. Returning true lets the preference store the new
      // value.
      boolean enabled = Boolean.parseBoolean(value.toString());
      FirebaseAnalytics.getInstance(fragment.getActivity()).setAnalyticsCollectionEnabled(enabled);
      return true;
    }

    private static final boolean onRateAppClicked(SettingsFragment fragment, Preference it) {
      fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.soldalix.bus")));
      // Returning false reports the click as not handled, so the preference's default click
      // handling still runs after the store intent is started.
      return false;
    }

    private static final boolean onContactDeveloperClicked(SettingsFragment fragment, Preference it) {
      Intent sendIntent = new Intent("android.intent.action.SEND");
      sendIntent.setType("text/html");
      sendIntent.putExtra("android.intent.extra.EMAIL", new String[] { "support@app.example" });
      sendIntent.putExtra("android.intent.extra.SUBJECT", "Auckland Transit");
      fragment.startActivity(Intent.createChooser(sendIntent, "Send Email"));
      return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      addPreferencesFromResource(R.xml.preferences);
      // The keys come from string resources and must match those in R.xml.preferences;
      // findPreference() returns null for an unknown key, so each lookup here relies on that
      // match.
      final SettingsFragment fragment = this;
      Preference analyticsPreference = findPreference(getString(R.string.pref_enable_analytics));
      analyticsPreference.setOnPreferenceChangeListener((preference, value) -> onAnalyticsChanged(fragment, preference, value));

      Preference rateAppPref = findPreference(getString(R.string.pref_rate_app));
      rateAppPref.setOnPreferenceClickListener(it -> onRateAppClicked(fragment, it));

      Preference contactDevPref = findPreference(getString(R.string.pref_contact_developer));
      contactDevPref.setOnPreferenceClickListener(it -> onContactDeveloperClicked(fragment, it));
    }
  }
}
