/*
 * Shows the result of a quiz from the totals passed in the intent: the question count, the correct
 * and incorrect counts, both percentages and a letter grade.
 */
package com.welnofen.zeemish;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SummaryActivity extends Activity {

	AdMobAppClass adMob;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_summary);
		
		LinearLayout layAd = (LinearLayout) findViewById(R.id.layAdMob);
		adMob = (AdMobAppClass) getApplication();
		adMob.loadAd(layAd);

        TextView txtHeading = (TextView) findViewById(R.id.lblHeading);

        Bundle extras = getIntent().getExtras();
        String className = extras.getString("class");
		txtHeading.setText("Quiz - " + className);
		
		TextView txtTotalQuestions = (TextView) findViewById(R.id.txtTotalQuestions);
		TextView txtTotalCorrectAns = (TextView) findViewById(R.id.txtTotalCorrectAns);
		TextView txtTotalInCorrectAns = (TextView) findViewById(R.id.txtTotalInCorrectAns);
		TextView txtCorrectAnsPerc = (TextView) findViewById(R.id.txtCorrectAnsPerc);
		TextView txtInCorrectAnsPerc = (TextView) findViewById(R.id.txtInCorrectAnsPerc);
		TextView txtResultGrade = (TextView) findViewById(R.id.txtResultGrade);

		
		// getInt gives 0 for a missing key.
		int totalQ = extras.getInt("totalQ");
		int totalCA = extras.getInt("totalCA");
		
		// Worked example: 7 correct of 9 gives 77.78, which rounds to 78, so the screen shows 22%
		// incorrect and grade A. With totalQ and totalCA both 0 the division gives NaN, Math.round
		// returns 0, and the grade is FAIL.
		float tempPercentageS = ((float) totalCA / (float) totalQ) * 100;
		
		int tempPercentage = Math.round(tempPercentageS);

		
		txtTotalQuestions.setText("Total Questions : " + totalQ);

		txtTotalCorrectAns.setText("Total Correct Answers : " + totalCA);

		txtTotalInCorrectAns.setText("Total Incorrect Answers : " + (totalQ - totalCA));
		
		txtCorrectAnsPerc.setText("Correct Answers Percentage : " + tempPercentage + "%");

		// Derived from the rounded value, so the two percentages always add up to 100.
		txtInCorrectAnsPerc.setText("Incorrect Answers Percentage : " + (100 - tempPercentage) + "%");

		// Bands on the rounded percentage: 80 and up is A+, 70 to 79 is A, 60 to 69 is B, 50 to 59
		// is C, 40 to 49 is D, and below 40 is FAIL.
		if (tempPercentage > 79) {
			txtResultGrade.setText("Result / Grade : A+");
		} else if (tempPercentage > 69) {
			txtResultGrade.setText("Result / Grade : A");
		} else if (tempPercentage > 59) {
			txtResultGrade.setText("Result / Grade : B");
		} else if (tempPercentage > 49) {
			txtResultGrade.setText("Result / Grade : C");
		} else if (tempPercentage > 39) {
			txtResultGrade.setText("Result / Grade : D");
		} else {
			txtResultGrade.setText("Result / Grade : FAIL");
		}
	}

	public void onBackMethod(View v) {
		Animation anim = AnimationUtils.loadAnimation(v.getContext(),
				R.anim.scale);
		v.startAnimation(anim);
		super.onBackPressed();
	}

}
