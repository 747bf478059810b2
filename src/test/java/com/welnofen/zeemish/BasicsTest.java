/*
 * Robolectric tests of the screen opened by main-menu tag 1 and of the screens it opens. Each test
 * drives the app through Screens: it taps tagged views, follows the last started intent into a new
 * activity, and checks its extras and the first text it shows. Tests that check audio call
 * Screens.recordSounds before opening anything. Each clip played after that lands in the returned
 * list, in order, as a DataSource equal to Screens.sound of the same asset path.
 */
package com.welnofen.zeemish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.util.DataSource;

/** The basics menu from the main menu: alphabet, its quiz, parts of speech and the word lists. */
@RunWith(RobolectricTestRunner.class)
public class BasicsTest {

	/**
	 * The four option buttons of the alphabet quiz; each carries as its tag the image file name of
	 * the letter it shows.
	 */
	private static final int[] LETTER_BUTTONS = {R.id.btnAlpha1, R.id.btnAlpha2, R.id.btnAlpha3, R.id.btnAlpha4};

	/**
	 * Taps main-menu tag 1 and opens the screen it started, which these tests treat as the basics
	 * menu.
	 */
	private static Activity openBasics() throws Exception {
		Screens.tapTag(Screens.start(MainActivity.class, null), "1");
		return Screens.follow();
	}

	private static String dialogTitle() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
	}

	@Test
	public void basicsMenuOpensEachEntry() throws Exception {
		Activity basics = openBasics();
		// Tags 0 to 13 are the fourteen cells; even the blank cell 13 must carry a drawable.
		for (int tag = 0; tag <= 13; tag++) {
			ImageButton button = basics.getWindow().getDecorView().findViewWithTag("" + tag);
			assertNotNull("cell " + tag + " has an image", button.getDrawable());
		}

		// Cells 2, 3 and 5 open a dialog in place instead of a screen, checked by its title.
		String[][] dialogs = {{"2", "How to Read Arabic"}, {"3", "Arabic Vowels"}, {"5", "Arabic Numbers"}};
		for (String[] dialog : dialogs) {
			Screens.tapTag(basics, dialog[0]);
			assertEquals(dialog[1], dialogTitle());
		}
		// the blank last cell does nothing
		AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
		// The latest dialog staying the same and no started intent together show that tag 13 has
		// no action.
		Screens.tapTag(basics, "13");
		assertSame(last, ShadowAlertDialog.getLatestAlertDialog());
		assertNull(Screens.nextStarted());

		// tag, screen, its class, eors and isEngAva extras, and a view with what it shows first
		Object[][] screens = {
				{"0", AlphabetActivity.class, null, null, null, null, null},
				{"1", AlphaQuizActivity.class, null, null, null, R.id.txtTotal, "1 of 28"},
				{"4", StudyListActivity.class, "vowelsPro", null, "no", R.id.txtEnglish, "Long a (alif)"},
				{"6", StudyListActivity.class, "numbers", null, "no", R.id.txtEnglish, "One"},
				{"7", ListeningQuizActivity.class, "numbers", "stoe", "no", R.id.txtCount, "1 of 5"},
				{"8", PartsOfSpeechActivity.class, null, null, null, null, null},
				{"9", SubmenuActivity.class, "bodyparts", null, null, R.id.txtHeading, "Parts of Body"},
				{"10", SubmenuActivity.class, "fruitveg", null, null, R.id.txtHeading, "Fruits & Vegetables"},
				{"11", StudyListActivity.class, "100words", null, "no", R.id.txtEnglish, "Yes"},
				{"12", ListeningQuizActivity.class, "100words", "stoe", "no", R.id.txtCount, "1 of 5"}};
		// Expected extras are null where the screen gets none, so assertEquals also checks that no
		// stray extra is set.
		for (Object[] screen : screens) {
			Screens.tapTag(basics, (String) screen[0]);
			Activity opened = Screens.follow();
			assertSame(screen[1], opened.getClass());
			Intent intent = opened.getIntent();
			assertEquals(screen[2], intent.getStringExtra("class"));
			assertEquals(screen[3], intent.getStringExtra("eors"));
			assertEquals(screen[4], intent.getStringExtra("isEngAva"));
			if (screen[6] != null) {
				assertEquals(screen[6], Screens.text(opened, (Integer) screen[5]));
			}
		}
	}

	@Test
	public void alphabetPlaysTheTappedLetter() throws Exception {
		List<DataSource> played = Screens.recordSounds(100);
		Activity basics = openBasics();
		Screens.tapTag(basics, "0");
		Activity alphabet = Screens.follow();
		for (int letter = 1; letter <= 28; letter++) {
			ImageButton button = alphabet.getWindow().getDecorView().findViewWithTag("" + letter);
			assertNotNull(button.getDrawable());
		}
		Screens.tapTag(alphabet, "5");
		Screens.tapTag(alphabet, "28");
		assertEquals(Arrays.asList(Screens.sound("sounds/alphabets/arabicalpha-5.mp3"),
				Screens.sound("sounds/alphabets/arabicalpha-28.mp3")), played);
	}

	@Test
	public void alphabetQuizAsksEachLetterOnceAmongFourDifferentOptions() throws Exception {
		List<DataSource> played = Screens.recordSounds(100);
		// Maps each letter's sound to the image name the matching option button carries as its
		// tag, so the heard clip picks out the right button.
		Map<DataSource, String> letterHeard = new HashMap<DataSource, String>();
		for (int letter = 1; letter <= 28; letter++) {
			letterHeard.put(Screens.sound("sounds/alphabets/arabicalpha-" + letter + ".mp3"),
					"arabicalpha-" + letter + ".png");
		}
		Activity basics = openBasics();
		Screens.tapTag(basics, "1");
		Activity quiz = Screens.follow();
		ImageView mark = quiz.findViewById(R.id.btnWR);

		Set<String> asked = new HashSet<String>();
		for (int q = 1; q <= 28; q++) {
			assertEquals(q + " of 28", Screens.text(quiz, R.id.txtTotal));
			Screens.tap(quiz, R.id.btnSound);
			// The last recorded clip is the question's sound, so its image name is the expected
			// answer.
			String answer = letterHeard.get(played.get(played.size() - 1));
			// Set.add returns false on a repeat, failing if any letter is asked twice in the 28
			// questions.
			assertTrue("asked once: " + answer, asked.add(answer));

			Set<Object> options = new HashSet<Object>();
			View right = null;
			View wrong = null;
			for (int id : LETTER_BUTTONS) {
				View option = quiz.findViewById(id);
				options.add(option.getTag());
				if (answer.equals(option.getTag())) {
					right = option;
				} else {
					wrong = option;
				}
			}
			// Four distinct tags mean the options never repeat a letter, and right being set means
			// the answer is among them.
			assertEquals("question " + q, 4, options.size());
			assertNotNull("question " + q, right);

			// Only question 1 gets a wrong tap first: the mark turns to a cross and Next stays
			// hidden until the right option is tapped.
			if (q == 1) {
				wrong.performClick();
				assertEquals(R.mipmap.cross, shadowOf(mark.getDrawable()).getCreatedFromResId());
				assertEquals(View.INVISIBLE, quiz.findViewById(R.id.btnNext).getVisibility());
			}
			right.performClick();
			assertEquals(R.mipmap.correct, shadowOf(mark.getDrawable()).getCreatedFromResId());
			Screens.tap(quiz, R.id.btnNext);
		}
		Activity summary = Screens.follow();
		assertEquals("Quiz - Alphabets", Screens.text(summary, R.id.lblHeading));
		assertEquals("Total Questions : 28", Screens.text(summary, R.id.txtTotalQuestions));
		// 27 of 28 shows that the wrong first try on question 1 costs that question even after the
		// right tap.
		assertEquals("Total Correct Answers : 27", Screens.text(summary, R.id.txtTotalCorrectAns));
	}

	@Test
	public void partsOfSpeechRowsOpenDefinitionListAndQuiz() throws Exception {
		List<DataSource> played = Screens.recordSounds(100);
		Screens.tapTag(openBasics(), "8");
		Activity parts = Screens.follow();
		// Row r's cells are tags 3r, 3r+1 and 3r+2: a definition dialog, a study list and a
		// listening quiz; e.g. the verb row 2 uses tags 6, 7 and 8.
		String[] classes = {"pos-noun", "pos-pronoun", "pos-verb", "pos-adjective", "pos-adverb", "pos-prepo", "pos-conj"};
		String[] titles = {"Noun", "Pronoun", "Verb", "Adjective", "Adverb", "Preposition", "Conjunction"};

		for (int row = 0; row < 7; row++) {
			for (int column = 0; column < 3; column++) {
				ImageButton button = parts.getWindow().getDecorView().findViewWithTag("" + (row * 3 + column));
				assertNotNull(button.getDrawable());
			}
			Screens.tapTag(parts, "" + (row * 3));
			assertEquals(titles[row], dialogTitle());

			Screens.tapTag(parts, "" + (row * 3 + 1));
			Activity list = Screens.follow();
			// The heading is the dialog title plus s, e.g. Noun gives Study List - Nouns.
			assertEquals("Study List - " + titles[row] + "s", Screens.text(list, R.id.lblHeading));
			assertEquals("1 of 5", Screens.text(list, R.id.txtTotal));
			assertEquals("no", list.getIntent().getStringExtra("isEngAva"));

			Screens.tapTag(parts, "" + (row * 3 + 2));
			Activity quiz = Screens.follow();
			assertEquals(classes[row], quiz.getIntent().getStringExtra("class"));
			assertEquals("Arabic to English", Screens.text(quiz, R.id.txtSubHeading));
			Screens.tap(quiz, R.id.btnSoundQuestion);
			// One question-sound tap per row, so after row r exactly r+1 clips were played and
			// opening the screens played none.
			assertEquals(row + 1, played.size());
		}
		// the verb list reads its three-field entries
		Screens.tapTag(parts, "7");
		Activity verbs = Screens.follow();
		assertEquals("To write", Screens.text(verbs, R.id.txtEnglish));
		// Arabic sits in the txtSpanish view as the word followed by its reading in brackets.
		assertEquals("كتب [kataba]", Screens.text(verbs, R.id.txtSpanish));
	}
}
