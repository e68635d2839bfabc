// Stand-in for the ads library (not served here): only what the pages call.
package com.google.android.gms.ads;

/** Receives an ad's events; every callback does nothing unless overridden. */
public class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}
}
