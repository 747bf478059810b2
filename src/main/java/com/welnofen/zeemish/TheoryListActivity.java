/*
 * Lists theory topics read from theory.xml in the assets, one row per entry, with the entry's text
 * on the left and a button on the right that opens that entry's PDF. Each button's tag holds its
 * row index. The click listener uses the index to find the entry's file name, asks the helper for
 * an intent to show the file, and starts that intent only when one is returned.
 */
package com.welnofen.zeemish;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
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
import java.util.HashMap;

public class TheoryListActivity extends Activity {
	AdMobAppClass adMob;
	
	UtilityHelper helper;
	ArrayList<HashMap<String, String>> data;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_theorylist);
		
		LinearLayout layAd = (LinearLayout) findViewById(R.id.layAdMob);
		adMob = (AdMobAppClass) getApplication();
		adMob.loadAd(layAd);

		helper = new UtilityHelper();
		data = helper.parseTheory(this, "theory.xml");


		DisplayMetrics metrics = this.getResources().getDisplayMetrics();
		// Converts 20 dp to whole pixels, rounding half up; on a screen of density 2.0 this gives
		// 40.5, stored as 40.
		float fpixels = metrics.density * 20;
		int marginInPix = (int) (fpixels + 0.5f);  // 20 = margins
				
        LinearLayout mainOut = (LinearLayout) findViewById(R.id.mainLLOut);

    	// Both params use width 0 with weights of 1 and 3.5, so the text takes 3.5 / 4.5 of a
    	// row's width and the button takes the rest; one instance of each is shared by all rows.
    	TableRow.LayoutParams paramsForImage = new TableRow.LayoutParams(
    			0, TableRow.LayoutParams.WRAP_CONTENT);
    	paramsForImage.weight = 1;
    	paramsForImage.setMargins(marginInPix, marginInPix, marginInPix, marginInPix);
    	paramsForImage.gravity = Gravity.CENTER_VERTICAL;

    	TableRow.LayoutParams paramsForText = new TableRow.LayoutParams(
    			0, TableRow.LayoutParams.WRAP_CONTENT);
    	paramsForText.weight = 3.5f;
    	paramsForText.setMargins(marginInPix, marginInPix, marginInPix, marginInPix);
    	paramsForText.gravity = Gravity.CENTER_VERTICAL;

    	
        for (int i = 0; i < data.size(); i++) {
        	LinearLayout lOutforText = new LinearLayout(this);
        	lOutforText.setLayoutParams(paramsForText);

        	LinearLayout lOutforImageBtn = new LinearLayout(this);
        	lOutforImageBtn.setLayoutParams(paramsForImage);

        	LinearLayout lLOut = new LinearLayout(this);
        	
            TextView txtView = new TextView(this);
            txtView.setTextColor(Color.BLACK);
            txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            
            HashMap<String, String> map = data.get(i);
            txtView.setText(map.get("text"));
            
            lOutforText.addView(txtView);
            
            ImageButton imgBtn = new ImageButton(this);
    		imgBtn.setAdjustViewBounds(true);
    		imgBtn.setScaleType(ImageView.ScaleType.FIT_CENTER);
    		imgBtn.setBackgroundColor(Color.TRANSPARENT);
    		imgBtn.setOnClickListener(mClickListener);
	        try {
	    		imgBtn.setImageDrawable(helper.getAssetImageDrawAble(this, "other/readme.png"));
	        } catch (IOException e) {
	        }
	        // The row index as a string, parsed back in the click listener to pick the entry.
	        imgBtn.setTag(i + "");
	        
	        lOutforImageBtn.addView(imgBtn);

            lLOut.addView(lOutforText);
            lLOut.addView(lOutforImageBtn);
            mainOut.addView(lLOut);
        }		
	}
	private OnClickListener mClickListener = new OnClickListener() {
		public void onClick(View v) {
			Animation anim = AnimationUtils.loadAnimation(v.getContext(),
					R.anim.scale);
			v.startAnimation(anim);

			String getTagForClass = (String) v.getTag();
	        HashMap<String, String> map = data.get(Integer.parseInt(getTagForClass));
	        
			// When the helper returns null, no intent is started and the click only plays the
			// animation.
			Intent pdfIntent = helper.CopyAssetAndShowPdf(map.get("filename"), TheoryListActivity.this);
			if (pdfIntent != null) {
				startActivity(pdfIntent);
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
