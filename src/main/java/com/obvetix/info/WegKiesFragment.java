/*
 * Shows a preference screen loaded from the preferences_app_lijst XML resource when the fragment
 * is created.
 */
package com.obvetix.info;

import android.os.Bundle;
import android.preference.PreferenceFragment;

public class WegKiesFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences_app_lijst);
    }
}
