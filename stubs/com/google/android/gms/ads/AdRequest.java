// Stand-in for the ad service's AdRequest: the ad network is not rebuilt here, so a request
// carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
	
	/** Error code reported when no network connection is available. */
	public static final int ERROR_CODE_NETWORK_ERROR = 2;
	
	public static class Builder {
		
		public Builder addTestDevice(String _deviceId) {
			return this;
		}
		
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
