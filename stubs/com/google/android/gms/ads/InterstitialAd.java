// Stand-in for the ad service's interstitial: the ad network is not rebuilt here. A load succeeds
// when the device has an active network connection; showing has nothing to display, so the ad
// opens and closes at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InterstitialAd {
	
	private final Context context;
	private AdListener adListener = new AdListener() {};
	
	public InterstitialAd(Context _context) {
		context = _context;
	}
	
	public void setAdListener(AdListener _listener) {
		adListener = _listener;
	}
	
	public void setAdUnitId(String _adUnitId) {
	}
	
	public void loadAd(AdRequest _request) {
		ConnectivityManager _connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo _network = _connectivity.getActiveNetworkInfo();
		if (_network != null && _network.isConnected()) {
			adListener.onAdLoaded();
		}
		else {
			adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
		}
	}
	
	public void show() {
		adListener.onAdOpened();
		adListener.onAdClosed();
	}
}
