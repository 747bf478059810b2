/*
 * Shows all 28 Arabic letter images as a grid of two buttons per row and plays a letter's
 * recording when its button is tapped. onCreate builds the rows in code under mainLLOut and tags
 * each button with its 1-based letter number. The shared click listener turns that tag into a
 * sound asset path for playSoundAssetsFolder. One MediaPlayer is swapped out per tap and released
 * in onDestroy.
 */
package com.welnofen.zeemish;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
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

public class AlphabetActivity extends Activity {

    AdMobAppClass adMob;
    MediaPlayer mp=new MediaPlayer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alphabet);

        LinearLayout layAd=(LinearLayout)findViewById(R.id.layAdMob);
        // The cast requires the application object to be an AdMobAppClass; otherwise a
        // ClassCastException is thrown here.
        adMob=(AdMobAppClass)getApplication();
        adMob.loadAd(layAd);

        UtilityHelper helper=new UtilityHelper();

        ArrayList<String> classesList=new ArrayList<String>();

        for (int i=1;i<=28;i++){
            classesList.add("arabicalpha-"+i+".png");
        }

        LinearLayout mainOut=(LinearLayout)findViewById(R.id.mainLLOut);
        TableRow.LayoutParams paramsForImage = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT);
        // Weight 1 on the shared params makes the two buttons in a row split its width equally.
        paramsForImage.weight=1f;

        int itemTagCount=1;

        // 28/2 gives 14 rows, and itemTagCount runs from 1 to 28 across them, so row 3 holds
        // letters 5 and 6.
        for(int i=1;i<=(28/2);i++){

            LinearLayout lLOut=new LinearLayout(this);

            for(int j=1;j<=2;j++) {

                ImageButton imgBtn = new ImageButton(this);
                imgBtn.setLayoutParams(paramsForImage);
                imgBtn.setAdjustViewBounds(true);
                imgBtn.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imgBtn.setBackgroundColor(Color.TRANSPARENT);
                imgBtn.setOnClickListener(mClickListener);

                try {
                    imgBtn.setImageDrawable(helper.getAssetImageDrawAble(this,"alphabets/"+classesList.get(itemTagCount-1)));
                }catch (IOException ex){
                }

                // The tag is set even if the image failed to load, so the button still plays its
                // sound.
                imgBtn.setTag(""+itemTagCount);

                lLOut.addView(imgBtn);
                itemTagCount++;
            }
            mainOut.addView(lLOut);
        }
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {

        public void onClick(View v) {
            Animation animation = AnimationUtils.loadAnimation(v.getContext(), R.anim.scale);
            v.startAnimation(animation);

            String getTagForClass=(String)v.getTag();
            playSoundAssetsFolder(getTagForClass);
        }
    };

    private void playSoundAssetsFolder(String soundID){


        try{
            mp.stop();
            mp.release();
            mp=new MediaPlayer();
            // Tag 5 opens sounds/alphabets/arabicalpha-5.mp3, which matches the image
            // arabicalpha-5.png; failures are swallowed and nothing plays.
            AssetFileDescriptor descriptor = getAssets().openFd("sounds/alphabets/arabicalpha-"+soundID+".mp3");
            mp.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
            mp.prepare();
            mp.start();
        }catch (Exception ex){

        }

    }

    public void onBackMethod(View v) {

        Animation animation = AnimationUtils.loadAnimation(v.getContext(), R.anim.scale);
        v.startAnimation(animation);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        mp.release();
        super.onDestroy();
    }
}
