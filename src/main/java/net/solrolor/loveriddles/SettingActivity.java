/*
 * Shows a settings screen built from the preference XML; it extends PreferenceActivity, not
 * BaseActivity.
 */
package net.solrolor.loveriddles;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class SettingActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preference);
	}
}
