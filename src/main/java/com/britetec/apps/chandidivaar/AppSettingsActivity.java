/*
 * Shows the settings screen, whose preference list is inflated from the activity_settings XML
 * resource after the base activity's own creation has run.
 */
package com.britetec.apps.chandidivaar;

import android.os.Bundle;

/**
 * Settings screen. ScrollActivity and AppListActivity read its values from the default
 * preferences on resume.
 */
public class AppSettingsActivity extends DelegateActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.activity_settings);
    }
}
