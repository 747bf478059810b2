/*
 * Stand-in for the Google Mobile Ads SDK's AdSize (see AdView here): the banner size alone.
 */
package com.google.android.gms.ads;

public final class AdSize {

	public static final AdSize BANNER = new AdSize(320, 50);

	final int width;
	final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
