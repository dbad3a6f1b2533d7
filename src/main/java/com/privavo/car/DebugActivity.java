/*
 * Builds its screen in code rather than from a layout: onCreate first makes a scroll view holding
 * one text view, then fills that text view from the launching intent.
 */
package com.privavo.car;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Shows the crash report that SketchApplication's handler passes in the extra "error".
 */
public class DebugActivity extends Activity {
	
	private ScrollView vscroll;
	private TextView error;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		vscroll = new ScrollView(this);
		error = new TextView(this);
		vscroll.addView(error);
		setContentView(vscroll);
	}
	
	private void initializeLogic() {
		// With no "error" extra, getStringExtra yields null and the text view shows nothing.
		error.setText(getIntent().getStringExtra("error"));
	}
}
