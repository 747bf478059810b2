/*
 * Counts app launches in private shared preferences and, from the fifth launch on, shows a rate
 * dialog each time. Rate and No thanks set a flag that makes later calls return before counting;
 * Later stores nothing, so the next launch asks again.
 */
package com.welnofen.zeemish;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts the app's launches and, from LAUNCHES_UNTIL_PROMPT on, asks the user to rate the app
 * until the user rates it or says no.
 */
public class AppRater {

	/**
	 * The check is >=, so with 5 the fifth launch and each one after it prompt until the flag is
	 * set.
	 */
	static final int LAUNCHES_UNTIL_PROMPT = 5;

	static final String PREFS_NAME = "apprater";
	static final String KEY_LAUNCH_COUNT = "launch_count";
	static final String KEY_DONT_SHOW_AGAIN = "dontshowagain";

	public static void app_launched(Context mContext) {
		SharedPreferences prefs = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		if (prefs.getBoolean(KEY_DONT_SHOW_AGAIN, false)) {
			return;
		}

		// A missing count reads as 0, so the first launch stores 1; commit writes it before any
		// dialog shows.
		int launchCount = prefs.getInt(KEY_LAUNCH_COUNT, 0) + 1;
		prefs.edit().putInt(KEY_LAUNCH_COUNT, launchCount).commit();

		if (launchCount >= LAUNCHES_UNTIL_PROMPT) {
			showRateDialog(mContext, prefs);
		}
	}

	private static void showRateDialog(final Context mContext, final SharedPreferences prefs) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
		dialog.setTitle("Rate " + mContext.getString(R.string.app_name));
		dialog.setMessage("If you enjoy using " + mContext.getString(R.string.app_name)
				+ ", please take a moment to rate it. Thanks for your support!");

		dialog.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				prefs.edit().putBoolean(KEY_DONT_SHOW_AGAIN, true).commit();
				mContext.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + mContext.getPackageName())));
			}
		});
		// Later stores no flag, leaving the count already past the threshold to prompt on the next
		// launch.
		dialog.setNeutralButton("Later", new NoOpClickListener());
		dialog.setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				prefs.edit().putBoolean(KEY_DONT_SHOW_AGAIN, true).commit();
			}
		});
		dialog.show();
	}
}
