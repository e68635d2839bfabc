// Stand-in for the ads library (not served here): only what the pages call.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/** A full-screen ad; with no ad server here every load ends in "no fill". */
public class InterstitialAd {

	/** The code the ad service gives when it has no ad for a request. */
	private static final int ERROR_CODE_NO_FILL = 3;

	private AdListener listener;
	private String adUnitId;

	public InterstitialAd(Context context) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		Log.w("Ads", "No interstitial ad for unit " + adUnitId + ": no ad server here");
		if (listener != null) {
			listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
		}
	}
}
