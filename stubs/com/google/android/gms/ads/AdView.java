/*
 * Stand-in for the Google Mobile Ads SDK's AdView, which no package registry here serves. It has
 * only the members that AdMobAppClass calls, fetches nothing, and once loaded shows a plain
 * "Ad" bar of the banner's size.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {

	private AdSize adSize = AdSize.BANNER;
	private String adUnitId;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/**
	 * Unlike the SDK, this fetches nothing and ignores the unit ID.
	 */
	public void loadAd(AdRequest adRequest) {
		TextView bar = new TextView(getContext());
		bar.setText("Ad");
		bar.setGravity(Gravity.CENTER);
		bar.setTextColor(Color.BLACK);
		bar.setBackgroundColor(Color.LTGRAY);
		removeAllViews();
		addView(bar, new LayoutParams(dp(adSize.width), dp(adSize.height)));
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}
}
