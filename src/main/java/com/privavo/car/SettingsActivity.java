/*
 * Only inflates the settings layout; none of its views are looked up or given listeners here.
 */
package com.privavo.car;

import android.app.Activity;
import android.os.Bundle;

public class SettingsActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.settings);
	}
}
