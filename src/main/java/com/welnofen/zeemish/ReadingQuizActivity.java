/*
 * Runs a four-option vocabulary quiz over the list that UtilityHelper.parseStudyList returns for
 * the "class" extra, shuffled once in onCreate. nextQuestion moves currentCounter forward and
 * shows the item's text in one language with four shuffled options: the answer plus three other
 * items. After the last item it starts SummaryActivity with the totals and finishes. onClickOption
 * scores a tapped option and, on a correct answer, locks taps until onClickNextQ resets the
 * buttons and flags and calls nextQuestion. onClickSound replays the current item's mp3 through
 * the shared MediaPlayer, which onDestroy releases.
 */
package com.welnofen.zeemish;

import android.app.Activity;
import android.content.Intent;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

public class ReadingQuizActivity extends Activity {
	
	/**
	 * Index of the item on screen; it starts at -1 so the first nextQuestion call moves to 0.
	 */
	int currentCounter;
	/**
	 * Count of questions answered correctly with no wrong tap before it.
	 */
	int totalCA;
	/**
	 * Stays true until a wrong tap on the current question, and only then stops a later correct
	 * tap from counting.
	 */
	Boolean oneTimeCounter;

	ImageButton imgSound, imgCW, imgNext;
	
	TextView lblPage, lblQuestion, lblOpt1, lblOpt2, lblOpt3, lblOpt4;
	
	ImageButton imgQ1, imgQ2, imgQ3, imgQ4;
	
	ArrayList<HashMap<String,String>> data;
	MediaPlayer mp = new MediaPlayer();
	
	/**
	 * qAns holds the correct option's text; answers are checked by text, so a distractor with the
	 * same text is also accepted.
	 */
	String className, direction, qAns;
	ArrayList<String> listOptions;
	
	UtilityHelper helper;
	/**
	 * False after a correct answer so that further taps are ignored until onClickNextQ.
	 */
	Boolean qCanPress;
	
	AdMobAppClass adMob;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_readingquiz);
		
		qAns = "";
		
		LinearLayout layAd = (LinearLayout) findViewById(R.id.layAdMob);
		adMob = (AdMobAppClass) getApplication();
        adMob.loadAd(layAd);
		
		lblPage = (TextView) findViewById(R.id.txtCount);
		
		imgSound = (ImageButton) findViewById(R.id.btnSound);
		imgCW = (ImageButton) findViewById(R.id.btnCW);
		imgNext = (ImageButton) findViewById(R.id.btnNextQ);
		
		lblQuestion = (TextView) findViewById(R.id.txtQuestion);
		lblOpt1 = (TextView) findViewById(R.id.txtOption1);
		lblOpt2 = (TextView) findViewById(R.id.txtOption2);
		lblOpt3 = (TextView) findViewById(R.id.txtOption3);
		lblOpt4 = (TextView) findViewById(R.id.txtOption4);
		
		imgQ1 = (ImageButton) findViewById(R.id.btnOption1);
		imgQ2 = (ImageButton) findViewById(R.id.btnOption2);
		imgQ3 = (ImageButton) findViewById(R.id.btnOption3);
		imgQ4 = (ImageButton) findViewById(R.id.btnOption4);
		
		oneTimeCounter = true;
		currentCounter = -1;
		totalCA = 0;
		qCanPress = true;
		
		// The intent must carry extras with "class" and "eors", or getExtras() returning null
		// throws here.
		className = getIntent().getExtras().getString("class");
		direction = getIntent().getExtras().getString("eors");
		
		helper = new UtilityHelper();
		data = helper.parseStudyList(this, className);
				
		// Seeding from nanoTime gives a different question order on each launch.
		long seed = System.nanoTime();	     
	    Collections.shuffle(data, new Random(seed));
	    
	    TextView txtHeading = (TextView) findViewById(R.id.txtHeading);
		txtHeading.setText("Reading Quiz - " + helper.returnCorrectName(className,"heading"));
		 
		TextView txtSubHeading = (TextView) findViewById(R.id.txtSubHeading);
		
		// "etos" shows the map's "english" value as the question with "spanish" values as options;
		// any other value swaps them.
		if (direction.equals("etos")) {
			txtSubHeading.setText("English to Arabic");		
		} else {
			txtSubHeading.setText("Arabic to English");
		}
	    
	    nextQuestion();		
	}
	
	private void nextQuestion() {
		// Ends once the last index has been shown. With an empty list, -1 >= -1 holds, so the
		// summary opens at once with totalQ 0.
		if (currentCounter >= (data.size())-1) {
			Intent myIntent = new Intent(this, SummaryActivity.class);
			myIntent.putExtra("totalQ",data.size());
			myIntent.putExtra("totalCA",totalCA);
			myIntent.putExtra("class",helper.returnCorrectName(className,"heading"));
			startActivity(myIntent);
			// Finishing removes the quiz from the back stack, so going back from the summary skips
			// it.
			finish();
		} else {
			currentCounter++;
			lblPage.setText((currentCounter + 1) + " of " + data.size());
			
			imgSound.setVisibility(View.INVISIBLE);
			imgCW.setVisibility(View.INVISIBLE);
			imgNext.setVisibility(View.INVISIBLE);
									
			String engorSpaQ, engorSpaOptions;
			
			HashMap<String,String> dic1 = data.get(currentCounter); // first question with correct answer
			
			if (direction.equals("etos")) {
				engorSpaQ = "english";
				engorSpaOptions = "spanish";
			} else {
				engorSpaQ = "spanish";
				engorSpaOptions = "english";
			}
			
			lblQuestion.setText("Q" + (currentCounter + 1) + ")" + dic1.get(engorSpaQ));
			qAns = dic1.get(engorSpaOptions);
			
			listOptions = new ArrayList<String>();			
			listOptions.add(dic1.get(engorSpaOptions));
			
			// The distractors are taken from the items at 3c+1, 3c+2 and 3c+3, where c is the
			// current index. Each one wraps to 0 when it passes the end, and the current item
			// itself is skipped. For example, with 5 items and c = 2, the start is 7, which is
			// above 4, so the picks are items 0, 1 and 3. With c = 0, the picks are items 1, 2 and 3.
			int tempQuestionCount = currentCounter;
			
			tempQuestionCount = tempQuestionCount + (tempQuestionCount * 2) + 1;
			
			// Only an overflow past the end resets to 0; for example, with 10 items and c = 3,
			// 3c+1 = 10, so the picks are items 0, 1 and 2.
			if (tempQuestionCount > (data.size() - 1)) {
				tempQuestionCount = 0;
			}
			
			HashMap<String,String> dic2 = data.get(tempQuestionCount); // second question with possible answer
			
			tempQuestionCount++;
			
			if (tempQuestionCount > (data.size() - 1)) {
				tempQuestionCount = 0;
			}
			
			// The check against the current item is made only for the third and fourth picks. With
			// 2 items and c = 0, the picks are 1, then 2 wraps to 0 and is bumped to 1, then 1
			// again, so all three distractors are item 1.
			if (tempQuestionCount == currentCounter) {
				tempQuestionCount = (tempQuestionCount + 1) % data.size();
			}
			
			HashMap<String,String> dic3 = data.get(tempQuestionCount); // third question with possible answer
			
			tempQuestionCount++;
			
			if (tempQuestionCount > (data.size() - 1)) {
				tempQuestionCount = 0;
			}
			
			if (tempQuestionCount == currentCounter) {
				tempQuestionCount = (tempQuestionCount + 1) % data.size();
			}
			
			HashMap<String,String> dic4 = data.get(tempQuestionCount); // fourth question with possible answer
			
			listOptions.add(dic2.get(engorSpaOptions));
			listOptions.add(dic3.get(engorSpaOptions));
			listOptions.add(dic4.get(engorSpaOptions));
			
			long seed = System.nanoTime();	     
		    // Shuffling keeps the correct answer from always showing in the first slot.
		    Collections.shuffle(listOptions, new Random(seed));
		    
		    // Label order matches listOptions indices, which onClickOption reads back through the
		    // button tags.
		    lblOpt1.setText(listOptions.get(0));
		    lblOpt2.setText(listOptions.get(1));
		    lblOpt3.setText(listOptions.get(2));
		    lblOpt4.setText(listOptions.get(3));		    
		}		
	}
	
	public void onClickOption(View v) {
		
		if (qCanPress == true) {
			Animation anim = AnimationUtils.loadAnimation(v.getContext(), R.anim.scale);
			v.startAnimation(anim);
		
			// the button's tag is the index of its option; compare that option with the answer
			ImageButton img = (ImageButton) v;
			
			// The tag must parse as an int index into listOptions, 0 to 3, or parseInt throws.
			int tag = Integer.parseInt(img.getTag() + "");
			
			if(listOptions.get(tag).equals(qAns)) { // correct answer
				if (oneTimeCounter == true) {
					totalCA++;
				}
				
				imgCW.setImageResource(R.mipmap.correct); // set correct image
				img.setImageResource(R.mipmap.btnqcorrect); // set correct background
				imgSound.setVisibility(View.VISIBLE);
				imgCW.setVisibility(View.VISIBLE);
				imgNext.setVisibility(View.VISIBLE);
				
				qCanPress = false;
			} else { // wrong answer
				// A wrong tap leaves input enabled, so the user can keep trying, but this question
				// can no longer add to totalCA.
				oneTimeCounter = false;
				imgCW.setImageResource(R.mipmap.cross);
				imgCW.setVisibility(View.VISIBLE);
				img.setImageResource(R.mipmap.btnquizwronge); // set wrong background
			}
		}		
	}
	
	public void onClickNextQ(View v) {
		oneTimeCounter = true;
		
		imgSound.setVisibility(View.INVISIBLE);
		imgCW.setVisibility(View.INVISIBLE);
		imgNext.setVisibility(View.INVISIBLE);
		
		// All four buttons are reset, since any of them may have been marked right or wrong.
		imgQ1.setImageResource(R.mipmap.btnqselect); // set select image
		imgQ2.setImageResource(R.mipmap.btnqselect);
		imgQ3.setImageResource(R.mipmap.btnqselect);
		imgQ4.setImageResource(R.mipmap.btnqselect);
		
		qCanPress = true;
		nextQuestion();
	}
	
	public void onClickSound(View v) {
		Animation anim = AnimationUtils.loadAnimation(v.getContext(), R.anim.scale);
		v.startAnimation(anim);
		
		String mpWav = ".mp3";		
		// The sound always comes from the current item's "spanishsound" value, whatever the quiz
		// direction.
		HashMap<String,String> map = data.get(currentCounter);		
		
		try {
			// The old player is stopped and released before a new one is made, so repeated taps do
			// not overlap playback.
			mp.stop();
			mp.release();
			mp = new MediaPlayer();
			
			AssetFileDescriptor descriptor = getAssets().openFd("sounds/all/" + map.get("spanishsound") + mpWav);
			
			mp.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
					descriptor.getLength());
			descriptor.close();
			
			// prepare runs synchronously, so start can follow it at once.
			mp.prepare();
			mp.start();
		}catch (Exception e) {
			
		}
	}
	
	public void onBackMethod(View v) {
    	Animation anim = AnimationUtils.loadAnimation(v.getContext(), R.anim.scale);
		v.startAnimation(anim);		
		super.onBackPressed();
	}
	
	@Override
	protected void onDestroy() {
		// Releases whichever player onClickSound last created, or the one made with the activity.
		mp.release();
		super.onDestroy();
	}
}
