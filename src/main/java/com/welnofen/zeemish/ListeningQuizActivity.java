/*
 * Runs a multiple-choice listening quiz over a shuffled list of word entries that UtilityHelper
 * loads for the class named in the launching intent. onCreate reads the intent extras, loads and
 * shuffles the entries, then calls nextQuestion, which advances currentCounter and shows the
 * prompt in one language with four options in the other. onClickOption checks the tapped option's
 * text against qAns and locks the options through qCanPress after a correct tap; onClickNextQ
 * resets the buttons and calls nextQuestion again. After the last entry, nextQuestion hands the
 * totals to SummaryActivity and closes the quiz. Both sound handlers share the single mp field,
 * releasing and replacing it on each tap.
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
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

public class ListeningQuizActivity extends Activity {
	
	ImageButton imgSound;
	ImageButton imgCW;
	ImageButton imgNext;
	ImageButton imgQ1;
	ImageButton imgQ2;
	ImageButton imgQ3;
	ImageButton imgQ4;
	ImageButton imgSoundQ;
	ScrollView scrollView;
	TextView lblOpt1;
	TextView lblOpt2;
	TextView lblOpt3;
	TextView lblOpt4;
	TextView lblQuestion;
	TextView lblPage;
	
	/**
	 * Each entry is read through the keys "english", "spanish", "englishsound" and "spanishsound";
	 * the list order after the shuffle in onCreate is the question order.
	 */
	ArrayList<HashMap<String, String>> data;
	ArrayList<String>listOptions;
	MediaPlayer mp = new MediaPlayer();
	/**
	 * Options-language text of the current entry; onClickOption judges a tap by string equality
	 * with it.
	 */
	String qAns="";
	UtilityHelper helper;
	/**
	 * Stays true until the first wrong tap on the current question, so only a first-try correct
	 * answer adds to totalCA.
	 */
	Boolean oneTimeCounter;
	/**
	 * Starts at -1 so that the first nextQuestion call moves it to index 0.
	 */
	int currentCounter;
	/**
	 * Set false once the correct option is tapped, which ignores further option taps until
	 * onClickNextQ.
	 */
	Boolean qCanPress;
	int totalCA;
	String className;
	String direction;
	String isEngAva="";
	AdMobAppClass adMob;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listeningquiz);
		
		//AdMobAppClass
		LinearLayout layAd = (LinearLayout) findViewById(R.id.layAdMob);
		adMob = (AdMobAppClass) this.getApplication();
		adMob.loadAd(layAd);
		
		lblPage = (TextView)findViewById(R.id.txtCount);
		imgSound = (ImageButton)findViewById(R.id.btnSound);
		imgCW = (ImageButton)findViewById(R.id.btnCW);
		imgNext = (ImageButton)findViewById(R.id.btnNextQ);
		lblQuestion = (TextView)findViewById(R.id.txtQuestion);
		lblOpt1 = (TextView)findViewById(R.id.txtOption1);
		lblOpt2 = (TextView)findViewById(R.id.txtOption2);
		lblOpt3 = (TextView)findViewById(R.id.txtOption3);
		lblOpt4 = (TextView)findViewById(R.id.txtOption4);
		imgQ1= (ImageButton)findViewById(R.id.btnOption1);
		imgQ2= (ImageButton)findViewById(R.id.btnOption2);
		imgQ3= (ImageButton)findViewById(R.id.btnOption3);
		imgQ4= (ImageButton)findViewById(R.id.btnOption4);
		imgSoundQ = (ImageButton)findViewById(R.id.btnSoundQuestion);
		scrollView = (ScrollView)findViewById(R.id.scrollQuestion);

		
		oneTimeCounter=true;
		currentCounter=-1;
		totalCA=0;
		qCanPress = true;
		// getExtras() must return a bundle, and "eors" must be present, because equals is called
		// on direction here and in nextQuestion.
		className = getIntent().getExtras().getString("class");
		direction = getIntent().getExtras().getString("eors");
		
		
		helper = new UtilityHelper();
		
		isEngAva = getIntent().getExtras().getString("isEngAva");
		// A missing "isEngAva" extra is treated as an empty string, so only the exact value "no"
		// selects the other parser.
		if(isEngAva==null)
			isEngAva="";
		
		if (isEngAva.equals("no"))
			data = helper.parseStudyListOnlySpa(this, className);				
		else
			data = helper.parseStudyList(this, className);
		
		// Seeding from nanoTime gives a different question order on each launch.
		long seed = System.nanoTime();
		Collections.shuffle(data,new Random(seed));
		
		TextView txtHeading = (TextView)findViewById(R.id.txtHeading);
		txtHeading.setText("Listening Quiz - "+helper.returnCorrectName(className, "heading"));
		
		TextView txtSubHeading = (TextView)findViewById(R.id.txtSubHeading);
		
		// Any value other than "etos" takes the second branch, matching the language choice in
		// nextQuestion.
		if (direction.equals("etos"))
			txtSubHeading.setText("English to Arabic");
		else
			txtSubHeading.setText("Arabic to English");
		
		// Moves currentCounter from -1 to 0 and shows the first question.
		nextQuestion();
	}
	
	private void nextQuestion() {
		
		// True once the last index has been shown; with an empty list it is true at once (-1 >=
		// -1), so the summary opens with totalQ 0.
		if(currentCounter>=(data.size()-1))
		{
			//Intent - summary
			Intent myIntent = new Intent(this,SummaryActivity.class);
			myIntent.putExtra("totalQ", data.size());
			myIntent.putExtra("totalCA", totalCA);
			myIntent.putExtra("class", helper.returnCorrectName(className, "heading"));
			startActivity(myIntent);
			// Finishing removes the quiz from the back stack, so Back from the summary does not
			// return to it.
			finish();
			
		}
		else
		{	
			currentCounter++;
			// Shown 1-based, for example "3 of 10" when currentCounter is 2.
			lblPage.setText(""+(currentCounter + 1)+" of "+data.size());
			
			// These stay hidden until onClickOption sees a correct answer.
			imgSound.setVisibility(View.INVISIBLE);
			imgCW.setVisibility(View.INVISIBLE);
			imgNext.setVisibility(View.INVISIBLE);
			
			HashMap<String, String> dic1 = data.get(currentCounter);
			
			String engorSpaQ = "";
			String engorSpaOptions ="";
			if (direction.equals("etos"))
			{	
				engorSpaQ = "english";
				engorSpaOptions = "spanish";
			}	
			else
			{
				engorSpaQ = "spanish";
				engorSpaOptions = "english";
			}
			
			// For currentCounter 2 the label reads "Q3)" followed by the prompt word.
			lblQuestion.setText("Q"+(currentCounter+1)+")"+dic1.get(engorSpaQ));
			qAns = dic1.get(engorSpaOptions);
			
			listOptions = new ArrayList<String>();
			listOptions.add(dic1.get(engorSpaOptions));
			int tempQuestionCount = currentCounter;
			// Distractor index is 3*currentCounter+1, wrapping to 0 past the end. With 10 items
			// and currentCounter 2 it gives 7, then 8 and 9 follow. The question itself is
			// skipped, but lists under four items still repeat an entry among the options.
			tempQuestionCount = tempQuestionCount +(tempQuestionCount*2)+1;
			
			// For example, currentCounter 5 with 10 items gives 16, which wraps to 0.
			if(tempQuestionCount>data.size()-1)
				tempQuestionCount=0;
			HashMap<String, String> dic2 = data.get(tempQuestionCount);
			
			tempQuestionCount++;
			if(tempQuestionCount>data.size()-1)
				tempQuestionCount=0;
			// Steps past the current entry so its own answer is not added twice; dic2 needs no
			// such check when the list has two or more items.
			if(tempQuestionCount==currentCounter)
				tempQuestionCount=(tempQuestionCount+1)%data.size();
			HashMap<String, String> dic3 = data.get(tempQuestionCount);
			
			tempQuestionCount++;
			if(tempQuestionCount>data.size()-1)
				tempQuestionCount=0;
			if(tempQuestionCount==currentCounter)
				tempQuestionCount=(tempQuestionCount+1)%data.size();
			HashMap<String, String> dic4 = data.get(tempQuestionCount);
			
			listOptions.add(dic2.get(engorSpaOptions));
			listOptions.add(dic3.get(engorSpaOptions));
			listOptions.add(dic4.get(engorSpaOptions));
			
			long seed = System.nanoTime();
			// The options are shuffled again so the correct answer's position changes; labels 1 to
			// 4 show list indices 0 to 3 in that order.
			Collections.shuffle(listOptions,new Random(seed));
			
			lblOpt1.setText(listOptions.get(0));
			lblOpt2.setText(listOptions.get(1));
			lblOpt3.setText(listOptions.get(2));
			lblOpt4.setText(listOptions.get(3));
		}
	}

	/**
	 * The tapped button's tag is parsed as an index into listOptions, so tags must run 0 to 3 in
	 * the same order as the labels filled in nextQuestion.
	 */
	public void onClickOption(View v)
	{
		if(qCanPress)
		{
			//Animation
			Animation anim = AnimationUtils.loadAnimation(v.getContext(), R.anim.scale);
			v.startAnimation(anim);
	
			ImageButton img = (ImageButton)v;
			int tag = Integer.parseInt(""+img.getTag());
			if(listOptions.get(tag).equals(qAns))
			{
				if(oneTimeCounter)
					totalCA++;
				
				imgCW.setImageResource(R.mipmap.correct);
				
				img.setImageResource(R.mipmap.btnqcorrect);
				imgSound.setVisibility(View.VISIBLE);
				imgSoundQ.setVisibility(View.GONE);
				scrollView.setVisibility(View.VISIBLE);
				imgCW.setVisibility(View.VISIBLE);
				imgNext.setVisibility(View.VISIBLE);
				qCanPress=false;
			}
			else
			{
				// A wrong tap leaves qCanPress true, so the user can keep trying but earns no
				// credit for this question.
				oneTimeCounter=false;
				imgCW.setImageResource(R.mipmap.cross);
				imgCW.setVisibility(View.VISIBLE);
				
				img.setImageResource(R.mipmap.btnquizwronge);
			}
		}
	}
	
	public void onClickNextQ(View v)
	{
		
		// Clears the state that the previous question's taps changed, so the new question starts
		// unlocked and can earn credit.
		oneTimeCounter=true;
		imgSound.setVisibility(View.INVISIBLE);
		imgSoundQ.setVisibility(View.VISIBLE);
		scrollView.setVisibility(View.GONE);
		imgCW.setVisibility(View.INVISIBLE);
		imgNext.setVisibility(View.INVISIBLE);
		
		imgQ1.setImageResource(R.mipmap.btnqselect);
		imgQ2.setImageResource(R.mipmap.btnqselect);
		imgQ3.setImageResource(R.mipmap.btnqselect);
		imgQ4.setImageResource(R.mipmap.btnqselect);
		qCanPress=true;
		nextQuestion();
	}
	
	/**
	 * Always plays the entry's "spanishsound" clip for the current question, whatever the quiz
	 * direction.
	 */
	public void onClickSound(View v)
	{
		//Animation
		Animation anim = AnimationUtils.loadAnimation(v.getContext(), R.anim.scale);
		v.startAnimation(anim);
		
		//Get mp3 or wav from IntentData
		String mpWav = getIntent().getExtras().getString("isWav");
		// A missing "isWav" extra falls back to ".mp3"; only "yes" selects ".wav".
		if(mpWav==null)
			mpWav="";
		if(mpWav.equals("yes"))
		{
			mpWav=".wav";
		}
		else
		{
			mpWav=".mp3";
		}
		
		HashMap<String, String> map = data.get(currentCounter);
		// Any failure, such as a missing asset file, is caught and ignored, so the tap then plays
		// nothing.
		try {
			
			// The old player is stopped and released before a new one is built, so only one clip
			// plays at a time.
			mp.stop();
			mp.release();
			mp = new MediaPlayer();
			AssetFileDescriptor descriptor = getAssets().openFd("sounds/all/"+map.get("spanishsound")+mpWav);
			mp.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
			// The descriptor can be closed here because setDataSource has already taken its file
			// descriptor.
			descriptor.close();
			mp.prepare();
            mp.start();
			
		} catch (Exception e) {
		}
		
	}
	
	/**
	 * Plays the prompt-language clip: "englishsound" when direction is "etos", otherwise
	 * "spanishsound".
	 */
	public void onClickSoundQ(View v)
	{
		//Animation
		Animation anim = AnimationUtils.loadAnimation(v.getContext(), R.anim.scale);
		v.startAnimation(anim);
		
		String eOrS="";
		if (direction.equals("etos"))
			eOrS="englishsound";
		else
			eOrS="spanishsound";
		
		//Get mp3 or wav from IntentData
		String mpWav = getIntent().getExtras().getString("isWav");
		if(mpWav==null)
			mpWav="";
		if(mpWav.equals("yes"))
		{
			mpWav=".wav";
		}
		else
		{
			mpWav=".mp3";
		}
		
		HashMap<String, String> map = data.get(currentCounter);
		try {
			
			mp.stop();
			mp.release();
			mp = new MediaPlayer();
			
			AssetFileDescriptor descriptor = getAssets().openFd("sounds/all/"+map.get(eOrS)+mpWav);
			mp.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
			descriptor.close();
			mp.prepare();
            mp.start();
			
		} catch (Exception e) {
		}
		
	}
	
	
	public void onBackMethod(View v)
	{
		//Animation
		Animation anim = AnimationUtils.loadAnimation(v.getContext(), R.anim.scale);
		v.startAnimation(anim);
		
	    super.onBackPressed();
	}
	
	@Override
	protected void onDestroy()
	{
		// Releases whichever player the last sound tap created.
		mp.release();
		super.onDestroy();
	}
}
