/*
 * Robolectric tests of a lesson's menu and the screens it opens, mostly on the Greetings lesson
 * (main-menu tag 2, data class2). Answers are worked out from the lesson's own data: greetings()
 * parses the same study list the app reads, and recorded sounds are matched back to entries by
 * their asset. The shared answer helper taps the right option, and on a quiz's first question a
 * wrong one before it, so each full quiz scores 4 of 5. Timed behaviour is driven by idling the
 * main looper over clip lengths set through Screens.recordSounds.
 */
package com.welnofen.zeemish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.util.DataSource;

/** A lesson from the main menu: its menu, study list, slide show, quizzes and their summary. */
@RunWith(RobolectricTestRunner.class)
public class LessonTest {

	/**
	 * Option buttons and their text views, paired by index: OPTION_TEXTS[i] holds the text that a
	 * tap on OPTION_BUTTONS[i] chooses.
	 */
	private static final int[] OPTION_BUTTONS = {R.id.btnOption1, R.id.btnOption2, R.id.btnOption3, R.id.btnOption4};
	private static final int[] OPTION_TEXTS = {R.id.txtOption1, R.id.txtOption2, R.id.txtOption3, R.id.txtOption4};

	/** Opens the Greetings lesson (main menu button 2) and then the lesson menu's button. */
	private static Activity openGreetings(String submenuTag) throws Exception {
		Screens.tapTag(Screens.start(MainActivity.class, null), "2");
		Activity submenu = Screens.follow();
		Screens.tapTag(submenu, submenuTag);
		return Screens.follow();
	}

	/**
	 * Entries of class2 as maps; the tests read the english, spanish and spanishsound keys, where
	 * spanish holds the Arabic.
	 */
	private static List<HashMap<String, String>> greetings() {
		return new UtilityHelper().parseStudyList(RuntimeEnvironment.getApplication(), "class2");
	}

	@Test
	public void lessonMenuShowsItsHeadingAndOpensEachMode() throws Exception {
		// Main-menu tag 6 opens the Climate lesson menu, whose data class is class6.
		Screens.tapTag(Screens.start(MainActivity.class, null), "6");
		Activity submenu = Screens.follow();
		assertEquals("Climate", Screens.text(submenu, R.id.txtHeading));

		Class<?>[] screens = {StudyListActivity.class, SlideShowActivity.class, ReadingQuizActivity.class,
				ReadingQuizActivity.class, ListeningQuizActivity.class, ListeningQuizActivity.class};
		// The eors extra expected for each menu tag: none for the list and slide show, then etos
		// and stoe for each kind of quiz.
		String[] directions = {null, null, "etos", "stoe", "etos", "stoe"};
		for (int tag = 0; tag < 6; tag++) {
			ImageButton button = submenu.getWindow().getDecorView().findViewWithTag("" + tag);
			assertNotNull(button.getDrawable());
			button.performClick();
			// nextStarted takes the intent just started off the queue, so each check sees only its
			// own tap's screen.
			Intent mode = Screens.nextStarted();
			assertEquals(screens[tag].getName(), mode.getComponent().getClassName());
			assertEquals("class6", mode.getStringExtra("class"));
			assertEquals(directions[tag], mode.getStringExtra("eors"));
		}
	}

	@Test
	public void studyListShowsEntriesAndPlaysTheirOwnSounds() throws Exception {
		List<DataSource> played = Screens.recordSounds(100);
		Activity list = openGreetings("0");
		assertEquals("Study List - Greetings", Screens.text(list, R.id.lblHeading));
		assertEquals("1 of 5", Screens.text(list, R.id.txtTotal));
		assertEquals("Hello", Screens.text(list, R.id.txtEnglish));
		assertEquals("مرحبا [marhaban]", Screens.text(list, R.id.txtSpanish));

		Screens.tap(list, R.id.btnRight);
		assertEquals("2 of 5", Screens.text(list, R.id.txtTotal));
		assertEquals("Good morning", Screens.text(list, R.id.txtEnglish));
		Screens.tap(list, R.id.btnSoundEnglish);
		Screens.tap(list, R.id.btnSoundSpanish);
		// Entry 2 plays greetings2en then greetings2ar, so each entry's sounds follow its position
		// counted from 1.
		assertEquals(Arrays.asList(Screens.sound("sounds/all/greetings2en.mp3"),
				Screens.sound("sounds/all/greetings2ar.mp3")), played);

		// every lesson, from the main menu and the basics menu, lists its own entries with sounds
		List<Activity> lessons = new ArrayList<Activity>();
		Activity main = Screens.start(MainActivity.class, null);
		// Tags 2 to 20 are nineteen main-menu lessons; basics tags 9 and 10 add two more, 21 in
		// all.
		for (int tag = 2; tag <= 20; tag++) {
			Screens.tapTag(main, "" + tag);
			lessons.add(Screens.follow());
		}
		Activity basics = Screens.start(BasicsActivity.class, null);
		for (String tag : new String[] {"9", "10"}) {
			Screens.tapTag(basics, tag);
			lessons.add(Screens.follow());
		}
		for (Activity lesson : lessons) {
			Screens.tapTag(lesson, "0");
			Activity lessonList = Screens.follow();
			Set<String> entries = new HashSet<String>();
			for (int i = 1; i <= 5; i++) {
				assertEquals(i + " of 5", Screens.text(lessonList, R.id.txtTotal));
				// Set.add fails on a repeated English text, so the five entries of each lesson
				// must differ.
				assertTrue(entries.add(Screens.text(lessonList, R.id.txtEnglish)));
				int before = played.size();
				Screens.tap(lessonList, R.id.btnSoundEnglish);
				Screens.tap(lessonList, R.id.btnSoundSpanish);
				// Each of the two taps must add exactly one clip; the heading labels any lesson
				// that fails.
				assertEquals(Screens.text(lessonList, R.id.lblHeading), before + 2, played.size());
				Screens.tap(lessonList, R.id.btnRight);
			}
		}
	}

	@Test
	public void listsWrapAroundAtBothEnds() throws Exception {
		// Tag 0 is the study list and tag 1 the slide show; both step through the same five
		// entries.
		Screens.recordSounds(1000);
		for (String mode : new String[] {"0", "1"}) {
			Activity list = openGreetings(mode);
			// Left from the first entry goes to the fifth, and right from there goes back to the
			// first.
			Screens.tap(list, R.id.btnLeft);
			assertEquals("5 of 5", Screens.text(list, R.id.txtTotal));
			assertEquals("Goodbye", Screens.text(list, R.id.txtEnglish));
			Screens.tap(list, R.id.btnRight);
			assertEquals("1 of 5", Screens.text(list, R.id.txtTotal));
			assertEquals("Hello", Screens.text(list, R.id.txtEnglish));
		}
	}

	@Test
	public void studyListWithoutEnglishHidesTheEnglishSound() throws Exception {
		// Basics tag 6 is the numbers list, opened with isEngAva set to no, which hides the
		// English sound button.
		Screens.tapTag(Screens.start(BasicsActivity.class, null), "6");
		Activity numbers = Screens.follow();
		assertEquals("One", Screens.text(numbers, R.id.txtEnglish));
		assertEquals("واحد [wahid]", Screens.text(numbers, R.id.txtSpanish));
		assertEquals(View.INVISIBLE, numbers.findViewById(R.id.btnSoundEnglish).getVisibility());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void slideShowPlaysEnglishThenArabicThreeTimesThenMovesOn() throws Exception {
		// clips of a second, longer than opening a screen takes
		List<DataSource> played = Screens.recordSounds(1000);
		Activity show = openGreetings("1");
		assertEquals("SlideShow - Greetings", Screens.text(show, R.id.lblHeading));

		List<DataSource> expected = new ArrayList<DataSource>();
		// Each turn shows count 1, 2 or 3 and plays the first entry's English then Arabic clip;
		// two seconds of looper time covers both one-second clips.
		for (int turn = 1; turn <= 3; turn++) {
			assertEquals("" + turn, Screens.text(show, R.id.txtCount));
			assertEquals("Hello", Screens.text(show, R.id.txtEnglish));
			expected.add(Screens.sound("sounds/all/greetings1en.mp3"));
			expected.add(Screens.sound("sounds/all/greetings1ar.mp3"));
			ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		}
		// After the third turn the show moves to entry 2 and starts its English clip, the seventh
		// recorded.
		expected.add(Screens.sound("sounds/all/greetings2en.mp3"));
		assertEquals(expected, played);
		assertEquals("2 of 5", Screens.text(show, R.id.txtTotal));
		assertEquals("Good morning", Screens.text(show, R.id.txtEnglish));
		assertTrue("pause button shows", isGreen(show, false));

		// Pausing and then idling five seconds adds nothing, so the list stays at seven clips.
		Screens.tap(show, R.id.btnPlayStop);
		ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
		assertEquals(7, played.size());
		assertTrue("play button shows", isGreen(show, true));

		Screens.tap(show, R.id.btnPlayStop);
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		// Playing again resumes with entry 2's Arabic clip, the one still due after its English.
		assertEquals(Screens.sound("sounds/all/greetings2ar.mp3"), played.get(7));
		assertTrue("pause button shows", isGreen(show, false));

		// covered by another screen and back, it plays on with its button showing
		int heard = played.size();
		// Pausing and resuming the activity itself plays exactly one more clip and keeps the
		// play/pause button visible.
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(show);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(show);
		assertEquals(View.VISIBLE, show.findViewById(R.id.btnPlayStop).getVisibility());
		assertEquals(heard + 1, played.size());
	}

	/** The play image is green, the pause image orange. */
	private static boolean isGreen(Activity show, boolean expected) {
		// Samples a pixel centred across and a fifth of the way down, then checks whether green
		// beating red matches expected; e.g. expected false passes only on the orange image.
		Bitmap image = ((BitmapDrawable) ((ImageView) show.findViewById(R.id.btnPlayStop)).getDrawable()).getBitmap();
		int pixel = image.getPixel(image.getWidth() / 2, image.getHeight() / 5);
		return (Color.green(pixel) > Color.red(pixel)) == expected;
	}

	@Test
	public void readingQuizScoresFirstTriesAndEndsOnTheSummary() throws Exception {
		Map<String, String> arabicOf = new HashMap<String, String>();
		for (HashMap<String, String> entry : greetings()) {
			arabicOf.put(entry.get("english"), entry.get("spanish"));
		}
		Activity quiz = openGreetings("2");
		assertEquals("English to Arabic", Screens.text(quiz, R.id.txtSubHeading));

		for (int q = 1; q <= 5; q++) {
			assertEquals(q + " of 5", Screens.text(quiz, R.id.txtCount));
			String question = Screens.text(quiz, R.id.txtQuestion);
			assertTrue(question.startsWith("Q" + q + ")"));
			// Questions read Q<n>) followed by the English, so the text after the first ) keys the
			// Arabic answer; e.g. Q1)Hello gives Hello.
			answer(quiz, arabicOf.get(question.substring(question.indexOf(')') + 1)), q == 1);
			Screens.tap(quiz, R.id.btnNextQ);
		}
		Activity summary = Screens.follow();
		assertEquals("Quiz - Greetings", Screens.text(summary, R.id.lblHeading));
		assertEquals("Total Questions : 5", Screens.text(summary, R.id.txtTotalQuestions));
		// 4 of 5 is 80%, which the grade band test below places at A+.
		assertEquals("Total Correct Answers : 4", Screens.text(summary, R.id.txtTotalCorrectAns));
		assertEquals("Result / Grade : A+", Screens.text(summary, R.id.txtResultGrade));
	}

	@Test
	public void listeningQuizShowsTheQuestionOnlyAfterTheRightAnswer() throws Exception {
		List<DataSource> played = Screens.recordSounds(100);
		Map<DataSource, HashMap<String, String>> entryHeard = new HashMap<DataSource, HashMap<String, String>>();
		for (HashMap<String, String> entry : greetings()) {
			entryHeard.put(Screens.sound("sounds/all/" + entry.get("spanishsound") + ".mp3"), entry);
		}
		Activity quiz = openGreetings("5");
		assertEquals("Arabic to English", Screens.text(quiz, R.id.txtSubHeading));

		for (int q = 1; q <= 5; q++) {
			// The question text stays hidden until the right answer, so the heard clip, not the
			// screen, tells the test which entry is asked.
			assertEquals(View.GONE, quiz.findViewById(R.id.scrollQuestion).getVisibility());
			Screens.tap(quiz, R.id.btnSoundQuestion);
			HashMap<String, String> entry = entryHeard.get(played.get(played.size() - 1));
			answer(quiz, entry.get("english"), q == 1);
			assertEquals(View.VISIBLE, quiz.findViewById(R.id.scrollQuestion).getVisibility());
			// After the right tap the question shows as Q<n>) followed by the entry's Arabic.
			assertEquals("Q" + q + ")" + entry.get("spanish"), Screens.text(quiz, R.id.txtQuestion));
			Screens.tap(quiz, R.id.btnNextQ);
		}
		Activity summary = Screens.follow();
		assertEquals("Total Correct Answers : 4", Screens.text(summary, R.id.txtTotalCorrectAns));
	}

	/**
	 * Taps the option that reads the answer, first a wrong one where asked, checks the tick or
	 * cross each shows.
	 */
	private static void answer(Activity quiz, String answer, boolean wrongFirst) {
		// right and wrong hold option indexes; with several wrong options, wrong ends on the last
		// one.
		int right = -1;
		int wrong = -1;
		int shown = 0;
		for (int i = 0; i < 4; i++) {
			if (Screens.text(quiz, OPTION_TEXTS[i]).equals(answer)) {
				right = i;
				shown++;
			} else {
				wrong = i;
			}
		}
		// shown counts the matching options, failing if the answer is missing or appears twice.
		assertEquals("the answer is one option of four", 1, shown);
		ImageView mark = quiz.findViewById(R.id.btnCW);
		if (wrongFirst) {
			Screens.tap(quiz, OPTION_BUTTONS[wrong]);
			assertEquals(R.mipmap.cross, shadowOf(mark.getDrawable()).getCreatedFromResId());
			assertEquals(View.INVISIBLE, quiz.findViewById(R.id.btnNextQ).getVisibility());
		}
		Screens.tap(quiz, OPTION_BUTTONS[right]);
		assertEquals(R.mipmap.correct, shadowOf(mark.getDrawable()).getCreatedFromResId());
		assertEquals(View.VISIBLE, quiz.findViewById(R.id.btnSound).getVisibility());
	}

	@Test
	public void summaryGradesByBands() {
		// Scores out of 100 at and around band edges: 80 gives A+, 79 and 70 A, 69 and 60 B, 50 C,
		// 40 D, 39 and 0 FAIL.
		int[] correct = {80, 79, 70, 69, 60, 50, 40, 39, 0};
		String[] grades = {"A+", "A", "A", "B", "B", "C", "D", "FAIL", "FAIL"};
		for (int i = 0; i < correct.length; i++) {
			Intent intent = new Intent().putExtra("class", "Greetings").putExtra("totalQ", 100)
					.putExtra("totalCA", correct[i]);
			Activity summary = Screens.start(SummaryActivity.class, intent);
			assertEquals("Result / Grade : " + grades[i], Screens.text(summary, R.id.txtResultGrade));
			// With 100 questions the incorrect share is 100 minus correct, e.g. 79 correct gives
			// 21%.
			assertEquals("Incorrect Answers Percentage : " + (100 - correct[i]) + "%",
					Screens.text(summary, R.id.txtInCorrectAnsPerc));
		}
		// a quiz with no questions scores 0%, not a crash
		Activity empty = Screens.start(SummaryActivity.class,
				new Intent().putExtra("class", "Alphabets").putExtra("totalQ", 0).putExtra("totalCA", 0));
		assertEquals("Correct Answers Percentage : 0%", Screens.text(empty, R.id.txtCorrectAnsPerc));
	}

	@Test
	public void backLeavesEveryScreenButTheMainOne() {
		Screens.recordSounds(1000);
		// One intent carrying every extra any of these screens reads, so each can start alone:
		// lesson class2, direction etos and a 5 of 5 score.
		Intent lesson = new Intent().putExtra("class", "class2").putExtra("eors", "etos")
				.putExtra("totalQ", 5).putExtra("totalCA", 5);
		Class<?>[] screens = {BasicsActivity.class, AlphabetActivity.class, AlphaQuizActivity.class,
				SubmenuActivity.class, StudyListActivity.class, SlideShowActivity.class, ReadingQuizActivity.class,
				ListeningQuizActivity.class, PartsOfSpeechActivity.class, SummaryActivity.class,
				TheoryListActivity.class};
		for (Class<?> screen : screens) {
			Activity activity = Screens.start(screen.asSubclass(Activity.class), lesson);
			Screens.tap(activity, R.id.btnBack);
			// isFinishing being true shows that the back button finished the screen; the class
			// name labels a failure.
			assertTrue(screen.getSimpleName(), activity.isFinishing());
		}
	}
}
