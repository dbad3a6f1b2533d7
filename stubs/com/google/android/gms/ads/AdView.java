// Stand-in for the ad service's banner view: the ad network is not rebuilt here, so a loaded
// banner is a plain placeholder of one solid colour.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	
	public static final int PLACEHOLDER_COLOR = 0xFF8BC34A;
	
	public AdView(Context _context, AttributeSet _attrs) {
		super(_context, _attrs);
	}
	
	public void loadAd(AdRequest _request) {
		setBackgroundColor(PLACEHOLDER_COLOR);
	}
}
