/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest (see AdView here): an empty request and its
 * builder.
 */
package com.google.android.gms.ads;

public final class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
