/*
 * Builds the main menu as 12 rows of two image buttons loaded from asset images, each tagged with
 * its 1-based position from 1 to 24, and routes taps on them through mClickListener. The listener
 * parses the tag: 1 opens BasicsActivity, 2 to 20 open SubmenuActivity with a "class" extra, 21
 * shows an info dialog, 22 opens a store search, 23 opens a social page, and 24 opens a mail
 * composer. An ad is loaded into layAdMob through the application object in onCreate and again in
 * onResume.
 */
package com.welnofen.zeemish;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;

import java.io.IOException;
import java.util.List;

public class MainActivity extends Activity 
{
	//AdMob
	LinearLayout layAdMob;
	AdMobAppClass adMob;

	/**
	 * onCreate runs before the first onResume, so adMob and layAdMob are already set here.
	 */
	@Override
	protected void onResume() {
		
		adMob.loadAd(layAdMob);
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_main);
	
	//AdMobAppClass
	layAdMob = (LinearLayout) findViewById(R.id.layAdMob);
	adMob = (AdMobAppClass) this.getApplication();
	adMob.loadAd(layAdMob);
	
	//Rate the app window
    AppRater.app_launched(this);
    
    UtilityHelper helper = new UtilityHelper();
    
    LinearLayout mainOut = (LinearLayout)findViewById(R.id.mainLLOut);
    
    // One params object is shared by every button; weight 1 makes the two buttons in a row split
    // its width equally.
    TableRow.LayoutParams paramsForImage = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
    paramsForImage.weight = 1.0f;
    
    // Counts from 1 to 24 across the rows, so row i, column j gets 2*(i-1)+j; for example, row 3,
    // column 2 gets 6.
    int itemTagCount=1;
    
	//Creating 12X2 linear layout and image per main menu item
	for(int i=1; i<=12;i++)
	{
		 LinearLayout lLOut = new LinearLayout(this);
		
		 for(int j=1; j<=2; j++)
		 {
			 ImageButton imgBtn = new ImageButton(this);
			 imgBtn.setLayoutParams(paramsForImage); 
			 
			 imgBtn.setAdjustViewBounds(true);
			 imgBtn.setScaleType(ImageView.ScaleType.FIT_CENTER);
			 imgBtn.setBackgroundColor(Color.TRANSPARENT);
			 
			 imgBtn.setOnClickListener(mClickListener);
			 try {
				// If the image is missing, the IOException is ignored and the button stays without
				// an image but still clickable.
				imgBtn.setImageDrawable(helper.getAssetImageDrawAble(this, "main/mainButton"+itemTagCount+".png"));
			 } catch (IOException e) {
			 }
			 //Setting the  tag
			 imgBtn.setTag(""+itemTagCount);
			 lLOut.addView(imgBtn);
			 itemTagCount++;
		 }
		
		mainOut.addView(lLOut);
	}
}

private View.OnClickListener mClickListener = new View.OnClickListener() 
{
	  @Override
	  public void onClick(View v) 
	  {
		  //Animation
		  Animation anim = AnimationUtils.loadAnimation(v.getContext(), R.anim.scale);
		  v.startAnimation(anim);
		  
		  //Go to submenu or alphabets screen, on click event
		  String getTagForClass = (String) v.getTag();
		  // Each tag from 1 to 24 matches exactly one of the branches below.
		  int tag = Integer.parseInt(getTagForClass);
		  
		  //Alphabets section
		  if(tag==1)
		  {	
				Intent myIntent = new Intent(v.getContext(), BasicsActivity.class);
				startActivity(myIntent);
		  }
		  
		  //classes 2-4
		  if(tag==2 || tag==3 || tag==4)
		  {	
				Intent myIntent = new Intent(v.getContext(), SubmenuActivity.class);
				// For example, tag 3 sends "class3".
				myIntent.putExtra("class", "class"+tag);
				startActivity(myIntent);
		  }
		  
		  //classes 5-20
		  if(tag>=5 && tag<=20)
		  {	
				Intent myIntent = new Intent(v.getContext(), SubmenuActivity.class);
				// Does the same as the branch for tags 2 to 4; tag 7 sends "class7".
				myIntent.putExtra("class", "class"+tag);
				startActivity(myIntent);
		  }
		  
		  //help
		  if(tag==21)
		  {	
			    AlertDialog.Builder dialog = new AlertDialog.Builder(v.getContext());
			    dialog.setTitle("Hey There :)");
			    dialog.setMessage("We are working hard in order to improve this app. Please support us. Thanks!");
			    // The empty handler only closes the dialog.
			    dialog.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
			        @Override
			        public void onClick(DialogInterface dialogInterface, int which) {
			        }});
			    dialog.setIcon(android.R.drawable.ic_dialog_info);
			    dialog.show();
		  }
		  
		  //more app
		  if(tag==22)
		  {	
			  Intent intent = new Intent(Intent.ACTION_VIEW);
			  intent.setData(Uri.parse("market://search?q=pub:Sample Studio"));
			  startActivity(intent);
		  }
		  
		//facebook
		  if(tag==23)
		  {	  
				String facebookScheme = "fb://page/000000000000000";
				String fbURL = "http://www.facebook.com/SampleStudio";
				Uri dataUri = Uri.parse(facebookScheme);
				
				Intent receiverIntent = new Intent(Intent.ACTION_VIEW, dataUri);
				PackageManager packageManager = getPackageManager();
				// Checks whether any installed app handles the page scheme before launching it, so
				// startActivity is not called with no receiver.
				List activities = packageManager.queryIntentActivities(receiverIntent,0);
				 
				boolean intentSafe = activities.size() > 0;
				if (intentSafe) 
					startActivity(receiverIntent);
				else
				{
				  // Falls back to the web address; if no app handles that either, the tap does
				  // nothing.
				  Uri webpage = Uri.parse(fbURL);
				  Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);

				  List activities1 = packageManager.queryIntentActivities(webIntent, 0);

				  boolean isIntentSafe1 = activities1.size() > 0;
				  if (isIntentSafe1) 
				    startActivity(webIntent);
				 }
		  }
		  
		  //email
		  if(tag==24)
		  {		
			  // startActivity fails when no app handles the mailto link; the exception is caught,
			  // so the tap does nothing.
			  try
			  {
				  Intent intent = new Intent(Intent.ACTION_VIEW);
				  Uri data = Uri.parse("mailto:support@sample-studio.example?subject=Learn Arabic for Beginners&body=");
				  intent.setData(data);
				  startActivity(intent);
			  }
			  catch (Exception e)
			  {
			  }
		  }
	  }
};
}
