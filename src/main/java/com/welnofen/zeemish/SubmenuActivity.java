/*
 * Builds a menu of six image buttons for one lesson, set out as three rows of two, and starts the
 * chosen study or quiz screen for that lesson. Each button's tag is its position in the image
 * list, stored as a string. The shared click listener maps that tag to the target activity,
 * passing the lesson name under "class" and, for the quizzes, a value under "eors". Because the
 * tag alone decides which screen opens, the order of the image list must match the tag checks in
 * the listener.
 */
package com.welnofen.zeemish;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

public class SubmenuActivity extends Activity {

	AdMobAppClass adMob;
	UtilityHelper helper;

	String className;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_submenu);

		LinearLayout layAd = (LinearLayout) findViewById(R.id.layAdMob);
		adMob = (AdMobAppClass) getApplication();
		adMob.loadAd(layAd);

		helper = new UtilityHelper();

		Bundle extras = getIntent().getExtras();
		// Lesson name, passed on unchanged to every screen this menu opens.
		className = extras.getString("class");

		TextView txtHeading = (TextView) findViewById(R.id.txtHeading);

		txtHeading.setText(helper.returnCorrectName(className, "heading"));
		
		// Order matters: position n becomes tag n, and tags 0 to 5 open the list, the slide show,
		// two reading quizzes and two listening quizzes, in that order.
		ArrayList<String> classesList = new ArrayList<String>();

		classesList.add("subMenu-List.png");
		classesList.add("subMenu-SS.png");
		classesList.add("subMenuEtoS-R.png");
		classesList.add("subMenuStoE-R.png");
		classesList.add("subMenuEtoS-L.png");
		classesList.add("subMenuStoE-L.png");
        
        // rows times columns must not exceed the list size, since classesList.get would then throw
        // an IndexOutOfBoundsException, which the IOException catch does not cover.
        int columns = 2;
        int rows = 3;
        
        LinearLayout mainOut = (LinearLayout) findViewById(R.id.mainLLOut);
        
    	// A single params object with weight 1 is shared by every button, so the two buttons in a
    	// row split its width equally.
    	TableRow.LayoutParams paramsForImage = new TableRow.LayoutParams(
    			TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
    	paramsForImage.weight = 1;

        // Counts across rows, so a button's tag is (row - 1) * columns + (column - 1); e.g. row 2,
        // column 1 gives 2, which is subMenuEtoS-R.png.
        int itemTagCount = 0;
        for (int i = 1; i <= rows; i++) {
        	
        	LinearLayout lLOut = new LinearLayout(this);
        	
        	for (int j = 1; j <= columns; j++) {
                ImageButton imgBtn = new ImageButton(this);
                imgBtn.setLayoutParams(paramsForImage);
    			imgBtn.setAdjustViewBounds(true);
    			imgBtn.setScaleType(ImageView.ScaleType.FIT_CENTER);
    			imgBtn.setBackgroundColor(Color.TRANSPARENT);
    			imgBtn.setOnClickListener(mClickListener);
    	        try {
    	        	String bgImg = classesList.get(itemTagCount);
    	    		imgBtn.setImageDrawable(helper.getAssetImageDrawAble(this, "submenu/" + bgImg));
    	        } catch (IOException e) {
    	        }
    	        imgBtn.setTag(itemTagCount + "");
                lLOut.addView(imgBtn);     
                itemTagCount += 1;  
        	}
        	
    		mainOut.addView(lLOut);
        }
	}

	private OnClickListener mClickListener = new OnClickListener() {
		public void onClick(View v) {
			Animation anim = AnimationUtils.loadAnimation(v.getContext(),
					R.anim.scale);
			v.startAnimation(anim);

			// Tags are compared as strings; only "0" to "5" start a screen, and any other tag does
			// nothing.
			String getTagForClass = (String) v.getTag();

			if (getTagForClass.equals("0")) {
				Intent myIntent = new Intent(v.getContext(),
						StudyListActivity.class);
				myIntent.putExtra("class", className);
				SubmenuActivity.this.startActivity(myIntent);
			}
			if (getTagForClass.equals("1")) {
				Intent myIntent = new Intent(v.getContext(),
						SlideShowActivity.class);
				myIntent.putExtra("class", className);
				SubmenuActivity.this.startActivity(myIntent);
			}
			if (getTagForClass.equals("2")) {
				Intent myIntent = new Intent(v.getContext(),
						ReadingQuizActivity.class);
				myIntent.putExtra("class", className);
				// Tags 2 and 3 open the same reading quiz and differ only in the "eors" value,
				// "etos" or "stoe"; tags 4 and 5 do the same for the listening quiz.
				myIntent.putExtra("eors", "etos");
				SubmenuActivity.this.startActivity(myIntent);
			}
			if (getTagForClass.equals("3")) {
				Intent myIntent = new Intent(v.getContext(),
						ReadingQuizActivity.class);
				myIntent.putExtra("class", className);
				myIntent.putExtra("eors", "stoe");
				SubmenuActivity.this.startActivity(myIntent);
			}
			if (getTagForClass.equals("4")) {
				Intent myIntent = new Intent(v.getContext(),
						ListeningQuizActivity.class);
				myIntent.putExtra("class", className);
				myIntent.putExtra("eors", "etos");
				SubmenuActivity.this.startActivity(myIntent);
			}
			if (getTagForClass.equals("5")) {
				Intent myIntent = new Intent(v.getContext(),
						ListeningQuizActivity.class);
				myIntent.putExtra("class", className);
				myIntent.putExtra("eors", "stoe");
				SubmenuActivity.this.startActivity(myIntent);
			}
		}
	};

	public void onBackMethod(View v) {
		Animation anim = AnimationUtils.loadAnimation(v.getContext(),
				R.anim.scale);
		v.startAnimation(anim);
		super.onBackPressed();
	}

}
