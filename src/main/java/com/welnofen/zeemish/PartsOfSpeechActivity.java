/*
 * Builds a 7-by-3 grid of image buttons, one row for each of seven parts of speech, with images
 * loaded from the basics/pos asset folder. It routes every tap through one shared click listener.
 * Each button's tag is its position from 0 to 20 as a string, and the listener branches on that
 * tag. A position divisible by 3 shows a definition dialog. A remainder of 1 opens
 * StudyListActivity, and a remainder of 2 opens ListeningQuizActivity, each with a "class" extra
 * naming the part of speech.
 */
package com.welnofen.zeemish;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;

import java.io.IOException;
import java.util.ArrayList;

public class PartsOfSpeechActivity extends Activity {
	
	/**
	 * Set by casting the Application object in onCreate, so the app's application class must be
	 * AdMobAppClass or that cast throws ClassCastException.
	 */
	AdMobAppClass adMob;
	UtilityHelper helper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, which look up views in it.
		setContentView(R.layout.activity_partsofspeech);
		
		LinearLayout layAd = (LinearLayout) findViewById(R.id.layAdMob);
		adMob = (AdMobAppClass) getApplication();
        adMob.loadAd(layAd);
        
        helper = new UtilityHelper();
		
		// A file's index in this list becomes the tag of the button that shows it, so the order
		// theory, study list, quiz for each part must match the listener's branches. For example,
		// "verbquiz.png" sits at index 8, and tag "8" starts the verb quiz; moving an entry
		// changes only the image, not the action.
		ArrayList<String> classesList = new ArrayList<String>();
		classesList.add("nountheory.png");
		classesList.add("nounstudylist.png");
		classesList.add("nounsquiz.png");
		
		classesList.add("pronountheory.png");
		classesList.add("pronounstudylist.png");
		classesList.add("pronounsquiz.png");
		
		classesList.add("verbtheory.png");
		classesList.add("verbstudylist.png");
		classesList.add("verbquiz.png");
		
		classesList.add("adjectivetheory.png");
		classesList.add("adjectivestudylist.png");
		classesList.add("adjectivesquiz.png");
		
		classesList.add("adverbtheory.png");
		classesList.add("adverbstudylist.png");
		classesList.add("adverbquiz.png");
		
		classesList.add("prepositiontheory.png");
		classesList.add("prepositionstudylist.png");
		classesList.add("prepositionquiz.png");
		
		classesList.add("conjunctiontheory.png");
		classesList.add("conjunctionstudylist.png");
		classesList.add("conjunctionquiz.png");
		
		LinearLayout mainOut = (LinearLayout) findViewById(R.id.mainLLOut);
		
		// One params object is shared by all 21 buttons; weight 1 with wrap content splits each
		// row's spare width equally among its three buttons.
		TableRow.LayoutParams paramsForImage = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
		paramsForImage.weight = 1;
		
		// Runs from 0 to 20 across both loops and serves as both the list index and the button
		// tag.
		int itemTagCount = 0;
		
		// 7 rows times 3 buttons must equal the 21 list entries; any more iterations would throw
		// IndexOutOfBoundsException from classesList.get.
		for (int i = 1; i <= 7; i++) {
			// A new LinearLayout is horizontal by default, so the three buttons of a row sit side
			// by side.
			LinearLayout lLOut = new LinearLayout(this);
			
			for (int j = 1; j <= 3 ; j++) {
				ImageButton imgBtn = new ImageButton(this);
				imgBtn.setLayoutParams(paramsForImage);
				imgBtn.setAdjustViewBounds(true);
				imgBtn.setScaleType(ImageView.ScaleType.FIT_CENTER);
				// A transparent background shows only the image, with no default button frame.
				imgBtn.setBackgroundColor(Color.TRANSPARENT);
				// Every button shares this listener; only the tag tells them apart.
				imgBtn.setOnClickListener(mClickListener);
				try {
					// If the asset cannot be opened, the button is left without an image, but its
					// tag and listener are still set.
					imgBtn.setImageDrawable(helper.getAssetImageDrawAble(this, "basics/pos/" + classesList.get(itemTagCount)));
				} catch (IOException e) {
				}
				
				// Stored as a String because the listener casts the tag to String and compares it
				// with equals.
				imgBtn.setTag(itemTagCount + "");
				lLOut.addView(imgBtn);
				itemTagCount++;
			}
			mainOut.addView(lLOut);
		}	
	}
	
	/**
	 * As a field initializer this runs during construction, before onCreate, so the listener
	 * already exists when the buttons are given it.
	 */
	private View.OnClickListener mClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			// The scale animation starts on the tapped button, but the code below does not wait
			// for it to finish.
			Animation anim = AnimationUtils.loadAnimation(v.getContext(), R.anim.scale);
			v.startAnimation(anim);
				
			// Tags are all distinct, so at most one of the following branches runs for a tap.
			String getTagForClass = (String) v.getTag();
			if (getTagForClass.equals("0")) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(v.getContext());
				dialog.setTitle("Noun");
				dialog.setMessage("A noun is a word that functions as the name of some specific thing or set of things, such as living creatures, objects, places, actions, qualities, states of existence, or ideas.");
				// The positive button's handler does nothing, so pressing it only closes the
				// dialog.
				dialog.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				 
				dialog.setIcon(android.R.drawable.ic_dialog_info);
				dialog.show();
			}
			
			if (getTagForClass.equals("1")) {
				Intent myIntent = new Intent(v.getContext(), StudyListActivity.class);
				myIntent.putExtra("class", "pos-noun");
				// Study-list launches pass "class" and "isEngAva"; the quiz launches below also
				// add "eors" with "stoe".
				myIntent.putExtra("isEngAva", "no");
				startActivity(myIntent);
			}
			
			if (getTagForClass.equals("2")) {
				Intent myIntent = new Intent(v.getContext(), ListeningQuizActivity.class);
				myIntent.putExtra("class", "pos-noun");
				myIntent.putExtra("isEngAva", "no");
				myIntent.putExtra("eors", "stoe");
				startActivity(myIntent);
			}
			
			if (getTagForClass.equals("3")) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(v.getContext());
				dialog.setTitle("Pronoun");
				dialog.setMessage("A pronoun (I, me, he, she, herself, you, it, that, they, each, few, many, who, whoever, whose, someone, everybody, etc.) is a word that takes the place of a noun.");
				dialog.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				 
				dialog.setIcon(android.R.drawable.ic_dialog_info);
				dialog.show();
			}
			
			if (getTagForClass.equals("4")) {
				Intent myIntent = new Intent(v.getContext(), StudyListActivity.class);
				myIntent.putExtra("class", "pos-pronoun");
				myIntent.putExtra("isEngAva", "no");
				startActivity(myIntent);
			}
			
			if (getTagForClass.equals("5")) {
				Intent myIntent = new Intent(v.getContext(), ListeningQuizActivity.class);
				myIntent.putExtra("class", "pos-pronoun");
				myIntent.putExtra("isEngAva", "no");
				myIntent.putExtra("eors", "stoe");
				startActivity(myIntent);
			}
			
			if (getTagForClass.equals("6")) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(v.getContext());
				dialog.setTitle("Verb");
				dialog.setMessage("A verb, is a word (part of speech) that in syntax conveys an action (bring, read, walk, run, learn), an occurrence (happen, become), or a state of being (be, exist, stand).");
				dialog.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				 
				dialog.setIcon(android.R.drawable.ic_dialog_info);
				dialog.show();
			}
			
			if (getTagForClass.equals("7")) {
				Intent myIntent = new Intent(v.getContext(), StudyListActivity.class);
				myIntent.putExtra("class", "pos-verb");
				myIntent.putExtra("isEngAva", "no");
				startActivity(myIntent);
			}
			
			if (getTagForClass.equals("8")) {
				Intent myIntent = new Intent(v.getContext(), ListeningQuizActivity.class);
				myIntent.putExtra("class", "pos-verb");
				myIntent.putExtra("isEngAva", "no");
				myIntent.putExtra("eors", "stoe");
				startActivity(myIntent);
			}
			
			if (getTagForClass.equals("9")) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(v.getContext());
				dialog.setTitle("Adjective");
				dialog.setMessage("An adjective is a 'describing word', the main syntactic role of which is to qualify a noun or noun phrase, giving more information about the object signified.");
				dialog.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				 
				dialog.setIcon(android.R.drawable.ic_dialog_info);
				dialog.show();
			}
			
			if (getTagForClass.equals("10")) {
				Intent myIntent = new Intent(v.getContext(), StudyListActivity.class);
				myIntent.putExtra("class", "pos-adjective");
				myIntent.putExtra("isEngAva", "no");
				startActivity(myIntent);
			}
			
			if (getTagForClass.equals("11")) {
				Intent myIntent = new Intent(v.getContext(), ListeningQuizActivity.class);
				myIntent.putExtra("class", "pos-adjective");
				myIntent.putExtra("isEngAva", "no");
				myIntent.putExtra("eors", "stoe");
				startActivity(myIntent);
			}
			
			if (getTagForClass.equals("12")) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(v.getContext());
				dialog.setTitle("Adverb");
				dialog.setMessage("An adverb is a word that changes or simplifies the meaning of a verb, adjective, other adverb, clause, or sentence.");
				dialog.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				 
				dialog.setIcon(android.R.drawable.ic_dialog_info);
				dialog.show();
			}
			
			if (getTagForClass.equals("13")) {
				Intent myIntent = new Intent(v.getContext(), StudyListActivity.class);
				myIntent.putExtra("class", "pos-adverb");
				myIntent.putExtra("isEngAva", "no");
				startActivity(myIntent);
			}
			
			if (getTagForClass.equals("14")) {
				Intent myIntent = new Intent(v.getContext(), ListeningQuizActivity.class);
				myIntent.putExtra("class", "pos-adverb");
				myIntent.putExtra("isEngAva", "no");
				myIntent.putExtra("eors", "stoe");
				startActivity(myIntent);
			}
			
			if (getTagForClass.equals("15")) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(v.getContext());
				dialog.setTitle("Preposition");
				dialog.setMessage("A preposition is a word which precedes a noun (or a pronoun) to show the noun's (or the pronoun's) relationship to another word in the sentence.");
				dialog.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				 
				dialog.setIcon(android.R.drawable.ic_dialog_info);
				dialog.show();
			}
			
			if (getTagForClass.equals("16")) {
				Intent myIntent = new Intent(v.getContext(), StudyListActivity.class);
				// The value passed here is "pos-prepo", shorter than the asset prefix
				// "preposition"; the "class" values are passed exactly as written.
				myIntent.putExtra("class", "pos-prepo");
				myIntent.putExtra("isEngAva", "no");
				startActivity(myIntent);
			}
			
			if (getTagForClass.equals("17")) {
				Intent myIntent = new Intent(v.getContext(), ListeningQuizActivity.class);
				myIntent.putExtra("class", "pos-prepo");
				myIntent.putExtra("isEngAva", "no");
				myIntent.putExtra("eors", "stoe");
				startActivity(myIntent);
			}
			
			if (getTagForClass.equals("18")) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(v.getContext());
				dialog.setTitle("Conjunction");
				dialog.setMessage("In grammar, a conjunction is a part of speech that connects words, sentences, phrases or clauses. A discourse connective is a conjunction joining sentences.");
				dialog.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				 
				dialog.setIcon(android.R.drawable.ic_dialog_info);
				dialog.show();
			}
			
			if (getTagForClass.equals("19")) {
				Intent myIntent = new Intent(v.getContext(), StudyListActivity.class);
				// Also shorter than its asset prefix: "pos-conj" for the conjunction images.
				myIntent.putExtra("class", "pos-conj");
				myIntent.putExtra("isEngAva", "no");
				startActivity(myIntent);
			}
			
			if (getTagForClass.equals("20")) {
				Intent myIntent = new Intent(v.getContext(), ListeningQuizActivity.class);
				myIntent.putExtra("class", "pos-conj");
				myIntent.putExtra("isEngAva", "no");
				myIntent.putExtra("eors", "stoe");
				startActivity(myIntent);
			}
		}
	};
	
	/**
	 * Public with a single View parameter, the signature of a click handler named from a layout;
	 * it animates the view, then runs the base back-press handling.
	 */
	public void onBackMethod(View v) {
    	Animation anim = AnimationUtils.loadAnimation(v.getContext(), R.anim.scale);
		v.startAnimation(anim);		
		super.onBackPressed();
	}
}
