/*
 * Robolectric test that opens the theory list, checks that its rows show three titles in order,
 * then taps the entry tagged "1" and checks two things: that the matching PDF asset has been
 * copied to external storage, and that a chooser was launched around a view intent for that copy.
 */
package com.welnofen.zeemish;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TheoryListTest {

	@Test
	public void listsEveryEntryAndOpensItsPdfFromExternalStorage() throws Exception {
		Activity theory = Screens.start(TheoryListActivity.class, new Intent());
		LinearLayout rows = theory.findViewById(R.id.mainLLOut);
		String[] titles = {"The Arabic Alphabet", "Arabic Vowels", "Arabic Numbers"};
		assertEquals(titles.length, rows.getChildCount());
		for (int i = 0; i < titles.length; i++) {
			// Each row's first child is a layout whose first child is the title TextView, so a
			// layout change breaks these casts.
			LinearLayout text = (LinearLayout) ((LinearLayout) rows.getChildAt(i)).getChildAt(0);
			assertEquals(titles[i], ((TextView) text.getChildAt(0)).getText().toString());
		}

		Screens.tapTag(theory, "1");
		File copy = new File(Environment.getExternalStorageDirectory(), "vowels.pdf");
		try (InputStream asset = theory.getAssets().open("pdf/vowels.pdf")) {
			// Comparing every byte catches a truncated or partial copy.
			assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(copy.toPath()));
		}
		Intent chooser = Screens.nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real view intent in EXTRA_INTENT.
		Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.fromFile(copy), view.getData());
		assertEquals("application/pdf", view.getType());
	}
}
