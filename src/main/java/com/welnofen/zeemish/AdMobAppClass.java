package com.welnofen.zeemish;

import android.app.Application;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * The application object. Every screen casts getApplication() to this class and asks it to put
 * the banner ad into the screen's layAdMob container.
 */
public class AdMobAppClass extends Application {

	// The ads SDK's published test banner unit.
	static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/6300978111";

	/**
	 * Replaces whatever the container holds with one new banner and loads an ad into it, so a
	 * screen that calls this again on resume still shows a single banner.
	 */
	public void loadAd(LinearLayout layAd) {
		AdView adView = new AdView(layAd.getContext());
		// Size and unit id are set before the first loadAd, since the ads SDK needs both on an
		// AdView before it can load.
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AD_UNIT_ID);

		// Clearing first means each call leaves exactly one child, however many times a screen
		// reloads.
		layAd.removeAllViews();
		layAd.addView(adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
}
