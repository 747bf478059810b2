/*
 * Shows one study-list entry at a time with its English and Spanish text, and plays either
 * language's sound only when its button is pressed. onCreate picks the list from the intent
 * extras, using a Spanish-only list and hiding the English sound button when "isEngAva" is "no".
 * nextQuestion only redraws the text for currentCounter, which the arrow handlers move with
 * wrap-around. Each of the two sound handlers replaces the shared MediaPlayer with a new one that
 * plays the entry's sound file from the assets, and onDestroy releases the last player.
 */
package com.welnofen.zeemish;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class StudyListActivity extends Activity {
	ImageButton btnE;
	AdMobAppClass adMob;

	TextView txtEnglish;
	TextView txtSpanish;
	TextView txtTotal;

	ArrayList<HashMap<String, String>> data;
	int currentCounter;
	MediaPlayer mp = new MediaPlayer();

	UtilityHelper helper;
	String className;
	/**
	 * Read in onCreate; a missing value becomes an empty string so the equals check can run, and
	 * any value other than "no" loads the full list.
	 */
	String isEngAva = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_studylist);

		LinearLayout layAd = (LinearLayout) findViewById(R.id.layAdMob);
		adMob = (AdMobAppClass) getApplication();
		adMob.loadAd(layAd);

		currentCounter = 0;
		txtEnglish = (TextView) findViewById(R.id.txtEnglish);
		txtSpanish = (TextView) findViewById(R.id.txtSpanish);
		txtTotal = (TextView) findViewById(R.id.txtTotal);
		btnE = (ImageButton) findViewById(R.id.btnSoundEnglish);

		Bundle extras = getIntent().getExtras();
        this.isEngAva = extras.getString("isEngAva");
        if (this.isEngAva == null) {
        	this.isEngAva = "";
        }

        className = extras.getString("class");

        helper = new UtilityHelper();
        if (this.isEngAva.equals("no")) {
            data = helper.parseStudyListOnlySpa(this, className);
			btnE.setVisibility(View.INVISIBLE);
        } else {
            data = helper.parseStudyList(this, className);
        }


        TextView txtHeading = (TextView) findViewById(R.id.lblHeading);
		txtHeading.setText("Study List - " + helper.returnCorrectName(className, "heading"));

		nextQuestion();
	}

	/**
	 * Does not touch the player, so a sound that is already playing keeps going when the entry
	 * changes.
	 */
	public void nextQuestion() {
		txtTotal.setText((currentCounter + 1) + " of " + data.size());

		HashMap<String, String> map = data.get(currentCounter);
		txtEnglish.setText(map.get("english"));
		txtSpanish.setText(map.get("spanish"));
	}

	public void onClickSoundEnglish(View v) {
		Animation anim = AnimationUtils.loadAnimation(v.getContext(),
				R.anim.scale);
		v.startAnimation(anim);

		// The "isWav" extra picks the file type: "yes" gives .wav, and any other value, or no
		// value, gives .mp3.
		Bundle extras = getIntent().getExtras();
        String mpWav = extras.getString("isWav");
        
        if (mpWav == null) {
        	mpWav = "";
        }
        
        if (mpWav.equals("yes")) {
        	mpWav = ".wav";
        } else {
        	mpWav = ".mp3";
        }
        
		HashMap<String, String> map = data.get(currentCounter);
		try {
			// The previous player is stopped and released first, so pressing a sound button again
			// cuts off the last sound before the new one starts.
			mp.stop();
			mp.release();
			mp = new MediaPlayer();
			// The file name is the entry's "englishsound" value plus the chosen extension, opened
			// from sounds/all in the app assets.
			AssetFileDescriptor descriptor = getAssets().openFd(
					"sounds/all/" + map.get("englishsound") + mpWav);
			mp.setDataSource(descriptor.getFileDescriptor(),
					descriptor.getStartOffset(), descriptor.getLength());
			descriptor.close();
			mp.prepare();
			mp.start();
		} catch (Exception e) {

		}
	}

	public void onClickSoundSpanish(View v) {
		Animation anim = AnimationUtils.loadAnimation(v.getContext(),
				R.anim.scale);
		v.startAnimation(anim);

		Bundle extras = getIntent().getExtras();
        String mpWav = extras.getString("isWav");
        
        if (mpWav == null) {
        	mpWav = "";
        }
        
        if (mpWav.equals("yes")) {
        	mpWav = ".wav";
        } else {
        	mpWav = ".mp3";
        }
        
		HashMap<String, String> map = data.get(currentCounter);
		try {
			mp.stop();
			mp.release();
			mp = new MediaPlayer();
			AssetFileDescriptor descriptor = getAssets().openFd(
					"sounds/all/" + map.get("spanishsound") + mpWav);
			mp.setDataSource(descriptor.getFileDescriptor(),
					descriptor.getStartOffset(), descriptor.getLength());
			descriptor.close();
			mp.prepare();
			mp.start();
		} catch (Exception e) {

		}
	}

	public void onClickRightQ(View v) {
		Animation anim = AnimationUtils.loadAnimation(v.getContext(),
				R.anim.scale);
		v.startAnimation(anim);

		// Moving past the last entry wraps to index 0, and stepping left from index 0 wraps to the
		// last; e.g. with 10 entries the index goes from 0 to 9.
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

		currentCounter--;
		if (currentCounter < 0) {
			currentCounter = data.size() - 1;
		}
		nextQuestion();
	}

	public void onBackMethod(View v) {
		Animation anim = AnimationUtils.loadAnimation(v.getContext(),
				R.anim.scale);
		v.startAnimation(anim);
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Releases the player built by the last sound press, or the one made with the activity if
		// no sound was played.
		mp.release();
		super.onDestroy();
	}
}
