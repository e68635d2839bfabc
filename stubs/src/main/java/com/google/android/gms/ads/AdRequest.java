// Stand-in for the ads library (not served here): only what the pages call.
package com.google.android.gms.ads;

/** One request for an ad. */
public class AdRequest {

	private AdRequest() {
	}

	public static class Builder {

		/** Test devices only matter to an ad server, and none is here. */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
