/*
 * Shows the About screen: the activity swaps an AboutFragment into contentFrame and logs the
 * visit, and the fragment inflates the about preferences and writes the installed version name
 * into the version preference's summary.
 */
package com.soldalix.bus.ui.settings;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.soldalix.bus.R;

import analytics.Analytics;

import base.BaseActivity;

public final class AboutActivity extends BaseActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getFragmentManager().beginTransaction().replace(R.id.contentFrame, new AboutFragment()).commit();
    Analytics.instance.logAboutOpen();
  }

  public static final class AboutFragment extends PreferenceFragment {
    private final void showVersion() {
      try {
        // Flags 0 request only basic package data, enough for versionName; if the package lookup
        // fails the exception is printed and the summary keeps whatever the XML gave it.
        PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
        String versionName = packageInfo.versionName;
        Preference versionPreference = findPreference(getString(R.string.pref_version));
        versionPreference.setSummary(versionName);
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      addPreferencesFromResource(R.xml.preferences_about);
      showVersion();
    }
  }
}
