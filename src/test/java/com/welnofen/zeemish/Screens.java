package com.welnofen.zeemish;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Drives the app the way a user does on Robolectric: taps views, opens the screens that the app
 * starts, and records which sound files reach the media player.
 */
final class Screens {

	private Screens() {
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		// setup runs the full start as a launch does: create, start, resume and show.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Opens the screen that the app started last, with the intent it was started with. */
	static Activity follow() throws ClassNotFoundException {
		Intent intent = nextStarted();
		// Fails if nothing was started, so call it only after a tap that starts a screen.
		return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
	}

	static Intent nextStarted() {
		// Takes the intent off the queue, so each started screen is returned once.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static void tapTag(Activity screen, String tag) {
		screen.getWindow().getDecorView().findViewWithTag(tag).performClick();
	}

	static void tap(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Every sound handed to a player from now on, each as its asset's place in the package. */
	static List<DataSource> recordSounds(int millis) {
		final List<DataSource> played = new ArrayList<DataSource>();
		// Asset descriptors all point into the package file, so the start offset alone names the
		// asset; sound builds the same key.
		DataSource.setFileDescriptorTransform((fd, offset) -> "" + offset);
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			played.add(source);
			// Every clip reports the given length in milliseconds, which timed screens like the
			// slide show run on.
			return new ShadowMediaPlayer.MediaInfo(millis, 0);
		});
		return played;
	}

	static DataSource sound(String path) throws IOException {
		try (AssetFileDescriptor descriptor = RuntimeEnvironment.getApplication().getAssets().openFd(path)) {
			// The same offset key that recordSounds stores, so a recorded sound equals the
			// DataSource of its path.
			return DataSource.toDataSource("" + descriptor.getStartOffset());
		}
	}
}
