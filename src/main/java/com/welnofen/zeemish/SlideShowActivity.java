/*
 * Plays a study list as an automatic slide show. Each entry's English and Spanish text is shown
 * while its sounds play in turn, English then Spanish, three times over, before the show moves to
 * the next entry and wraps from the last entry to the first. nextQuestion draws the entry at
 * currentCounter, replaces the shared MediaPlayer with a new one and sets a completion listener
 * that advances totalPlayCounter and calls nextQuestion again, so playback drives itself. The
 * arrow handlers jump between entries and restart the cycle, the play button pauses or resumes the
 * current player, and onPause and onResume release the player and rebuild it.
 */
package com.welnofen.zeemish;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class SlideShowActivity extends Activity {

	TextView txtEnglish;
	TextView txtSpanish;
	TextView txtTotal;
	TextView txtTotalCount;

	ImageButton btnPlayPause;
	Boolean isPause;
	AdMobAppClass adMob;

	ArrayList<HashMap<String, String>> data;
	/**
	 * Index into data of the entry on screen; each handler that changes it wraps it to stay
	 * between 0 and data.size() - 1.
	 */
	int currentCounter;
	/**
	 * Step within the current entry, from 1 to 6: odd steps play the English sound and even steps
	 * the Spanish one, so each entry is heard three times in each language.
	 */
	int totalPlayCounter;
	/**
	 * Replaced by a new player on every nextQuestion call; leaving, pausing and the back key each
	 * release whichever player is current.
	 */
	MediaPlayer mp = new MediaPlayer();

	UtilityHelper helper;
	String className;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_slideshow);

		LinearLayout layAd = (LinearLayout) findViewById(R.id.layAdMob);
		adMob = (AdMobAppClass) getApplication();
		adMob.loadAd(layAd);
		
		currentCounter = 0;
		totalPlayCounter = 1;
		isPause = false;

		txtEnglish = (TextView) findViewById(R.id.txtEnglish);
		txtSpanish = (TextView) findViewById(R.id.txtSpanish);
		txtTotal = (TextView) findViewById(R.id.txtTotal);
		txtTotalCount = (TextView) findViewById(R.id.txtCount);
		btnPlayPause = (ImageButton) findViewById(R.id.btnPlayStop);

		Bundle extras = getIntent().getExtras();
        className = extras.getString("class");

        helper = new UtilityHelper();
        data = helper.parseStudyList(this, className);

        TextView txtHeading = (TextView) findViewById(R.id.lblHeading);
		txtHeading.setText("SlideShow - " + helper.returnCorrectName(className, "heading"));

		nextQuestion();
	}

	public void nextQuestion() {
        // A fresh sound starts playing below, so the button shows the pause image.
        isPause = false;
        try {
			btnPlayPause.setImageDrawable(helper.getAssetImageDrawAble(this, "other/btnpause.png"));
        } catch (IOException e) {
        }
    	
		txtTotal.setText((currentCounter + 1) + " of " + data.size());

		HashMap<String, String> map = data.get(currentCounter);
		txtEnglish.setText(map.get("english"));
		txtSpanish.setText(map.get("spanish"));

		// Only odd steps change the repeat number shown; even steps keep the number of the English
		// play they follow, e.g. steps 3 and 4 both show 2.
		if (totalPlayCounter == 1)
			txtTotalCount.setText("1");
		if (totalPlayCounter == 3)
			txtTotalCount.setText("2");
		if (totalPlayCounter == 5)
			txtTotalCount.setText("3");

		// The old player is stopped and released before its replacement is built, so only one
		// sound plays at a time.
		try {
			mp.stop();
			mp.release();
			mp = new MediaPlayer();
			String engOrSpa = "";
			if (totalPlayCounter != 1 && totalPlayCounter != 3
					&& totalPlayCounter != 5) {
				engOrSpa = "spanishsound";
			} else {
				engOrSpa = "englishsound";
			}

			AssetFileDescriptor descriptor = getAssets().openFd(
					"sounds/all/" + map.get(engOrSpa) + ".mp3");
			mp.setDataSource(descriptor.getFileDescriptor(),
					descriptor.getStartOffset(), descriptor.getLength());
			descriptor.close();
			mp.prepare();
			mp.start();

			// Set after start so the next step is chained only once this sound has finished.
			// Example: step 6 finishes, the counter becomes 7 and resets to 1, and the next entry
			// begins with its English sound; after the last entry currentCounter goes back to 0.
			mp.setOnCompletionListener(new OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer player) {
					totalPlayCounter += 1;

					if (totalPlayCounter == 7) {
						totalPlayCounter = 1;
						currentCounter++;
						if (currentCounter >= data.size()) {
							currentCounter = 0;
						}
					}
					nextQuestion();
				}
			});

		} catch (Exception e) {

		}
	}

	public void onClickRightQ(View v) {
		Animation anim = AnimationUtils.loadAnimation(v.getContext(),
				R.anim.scale);
		v.startAnimation(anim);

		// Jumping to another entry starts its cycle over at the first English play.
		totalPlayCounter = 1;
		currentCounter++;
		if (currentCounter >= data.size()) {
			currentCounter = 0;
		}

		nextQuestion();
	}

	public void onClickLeftQ(View v) {
		Animation anim = AnimationUtils.loadAnimation(v.getContext(),
				R.anim.scale);
		v.startAnimation(anim);

		totalPlayCounter = 1;
		currentCounter--;
		if (currentCounter < 0) {
			currentCounter = data.size() - 1;
		}
		nextQuestion();
	}

	public void onClickPlayStop(View v) {
		Animation anim = AnimationUtils.loadAnimation(v.getContext(),
				R.anim.scale);
		v.startAnimation(anim);

		// Resuming calls start() on the current player.
		if (!isPause) {
	        try {
				isPause = true;
				btnPlayPause.setImageDrawable(helper.getAssetImageDrawAble(this, "other/btnplay.png"));
	            mp.pause();
	        } catch (IOException e) {
	        }
		} else {
	        try {
				isPause = false;
				btnPlayPause.setImageDrawable(helper.getAssetImageDrawAble(this, "other/btnpause.png"));
	            mp.start();
	        } catch (IOException e) {
	        }
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Releases the player before the default back handling, so the sound stops as the screen
		// closes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				mp.reset();
				mp.release();
			} catch (Exception e) {
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The player is released here and the button is hidden. onResume makes a new player and plays
	 * the current entry again.
	 */
	protected void onPause() {
		try {
			// The hidden button also marks that the player was released here; onResume checks it
			// to tell a return after a pause from the first resume after onCreate, which must not
			// start the entry a second time.
			btnPlayPause.setVisibility(View.INVISIBLE);
			mp.reset();
			mp.release();
		} catch (Exception e) {

		}
		super.onPause();
	}

	protected void onResume() {
		super.onResume();
		if (btnPlayPause.getVisibility() == View.INVISIBLE) {
			btnPlayPause.setVisibility(View.VISIBLE);
			// nextQuestion first stops and releases mp, so a new player stands in for the one
			// released in onPause.
			mp = new MediaPlayer();
			nextQuestion();
		}
	}

	public void onBackMethod(View v) {
		try {
			mp.reset();
			mp.release();
		} catch (Exception e) {
		}

		Animation anim = AnimationUtils.loadAnimation(v.getContext(),
				R.anim.scale);
		v.startAnimation(anim);
		super.onBackPressed();
	}
}
