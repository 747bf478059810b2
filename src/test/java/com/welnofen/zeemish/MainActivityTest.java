/*
 * Robolectric tests of the main menu: its buttons, the ad it places, the screens and outside
 * intents its cells start, and the rate prompt that launches trigger. Robolectric gives each test
 * a fresh application and preferences, so the launch count behind the prompt starts at zero in
 * every test, and each launch() call adds one.
 */
package com.welnofen.zeemish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Each call builds a full MainActivity, which counts as one launch for the rate prompt.
	 */
	private static MainActivity launch() {
		return Screens.start(MainActivity.class, null);
	}

	@Test
	public void startsWithTwentyFourMenuButtonsAndOneAd() {
		// Keeps the controller so the same activity can be paused and resumed later.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();

		assertTrue(activity.getApplication() instanceof AdMobAppClass);
		for (int tag = 1; tag <= 24; tag++) {
			ImageButton button = activity.getWindow().getDecorView().findViewWithTag("" + tag);
			assertNotNull("menu button " + tag + " has an image", button.getDrawable());
		}
		// onCreate and onResume both load the ad; pausing and coming back loads it again
		controller.pause().resume();
		LinearLayout layAdMob = activity.findViewById(R.id.layAdMob);
		// Three loads leave one child, because loadAd clears the container before adding its
		// banner.
		assertEquals(1, layAdMob.getChildCount());
		AdView ad = (AdView) layAdMob.getChildAt(0);
		assertEquals("Ad", ((TextView) ad.getChildAt(0)).getText().toString());
	}

	@Test
	public void lessonAndBasicsButtonsOpenTheirScreens() throws Exception {
		MainActivity activity = launch();

		Screens.tapTag(activity, "1");
		assertEquals(BasicsActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());

		// classes 2-4 and 5-20 are two branches of the menu
		for (String tag : new String[] {"3", "12"}) {
			Screens.tapTag(activity, tag);
			Intent lesson = Screens.nextStarted();
			assertEquals(SubmenuActivity.class.getName(), lesson.getComponent().getClassName());
			// Each lesson button sends class followed by its own tag as the class extra, e.g. tag
			// 12 gives class12.
			assertEquals("class" + tag, lesson.getStringExtra("class"));
		}
	}

	@Test
	public void helpStoreAndMailButtons() {
		MainActivity activity = launch();

		// Tag 21 opens a help dialog, tag 22 a store search and tag 24 a mailto view.
		Screens.tapTag(activity, "21");
		assertEquals("Hey There :)", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

		Screens.tapTag(activity, "22");
		assertEquals(Uri.parse("market://search?q=pub:Sample Studio"), Screens.nextStarted().getData());

		Screens.tapTag(activity, "24");
		Intent mail = Screens.nextStarted();
		assertEquals(Intent.ACTION_VIEW, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
	}

	@Test
	public void socialButtonPrefersTheAppThenTheWebThenNothing() {
		MainActivity activity = launch();
		ShadowPackageManager packages = shadowOf(activity.getPackageManager());
		Intent app = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000"));
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/SampleStudio"));

		// With no activity resolving either the app link or the web link, the tap starts nothing.
		Screens.tapTag(activity, "23");
		assertNull(Screens.nextStarted());

		packages.addResolveInfoForIntent(web, new ResolveInfo());
		Screens.tapTag(activity, "23");
		assertEquals(web.getData(), Screens.nextStarted().getData());

		// Once both resolve, the app link wins over the web one.
		packages.addResolveInfoForIntent(app, new ResolveInfo());
		Screens.tapTag(activity, "23");
		assertEquals(app.getData(), Screens.nextStarted().getData());
	}

	@Test
	public void ratePromptComesFromTheSetLaunchCountAndRateOpensTheStorePage() {
		// Launches 1 to 4 show no dialog; the fifth shows the prompt.
		for (int i = 1; i < AppRater.LAUNCHES_UNTIL_PROMPT; i++) {
			launch();
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
		}
		launch();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());

		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Dialog button handlers run from the main looper, so it is idled before the started
		// intent is checked.
		ShadowLooper.idleMainLooper();
		assertEquals(Uri.parse("market://details?id=" + RuntimeEnvironment.getApplication().getPackageName()),
				Screens.nextStarted().getData());
		// After Rate, another launch leaves the latest dialog the same, so no new prompt appears.
		launch();
		assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void laterAsksAgainNextLaunchAndNoThanksStopsThePrompt() {
		for (int i = 1; i < AppRater.LAUNCHES_UNTIL_PROMPT; i++) {
			launch();
		}
		launch();
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		// Later closes the dialog and starts nothing.
		first.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(first.isShowing());
		assertNull(Screens.nextStarted());

		launch();
		AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
		// The sixth launch shows a new dialog because Later saved no flag.
		assertTrue(second != first && second.isShowing());
		second.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();

		// After No thanks the seventh launch adds no dialog.
		launch();
		assertSame(second, ShadowAlertDialog.getLatestAlertDialog());
	}
}
