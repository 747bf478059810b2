/*
 * Runs a 28-question quiz on Arabic letter images. The letter names are shuffled once, and each
 * question shows four image buttons, one of them the current letter, plus a sound button that
 * plays that letter's audio. nextQuestion advances currentCounter and fills the buttons,
 * onClickAlphaItems checks a tapped button's tag against qAns, and onClickNext resets the
 * per-question flags before asking the next question. After the last question the totals go to
 * SummaryActivity and this screen finishes. The MediaPlayer is replaced on every playback and
 * released in onDestroy.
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class AlphaQuizActivity extends Activity {

    TextView txtTotal;

    ImageButton btnSound,btnAlpha1,btnAlpha2,btnAlpha3,btnAlpha4,btnImageWR,btnImageNext;

    ArrayList<String> classesList;
    ArrayList<String> listOptions;

    UtilityHelper helper=new UtilityHelper();

    /**
     * Starts at -1 so the first nextQuestion call moves to index 0; after that it points at the
     * question on screen, which onClickSound relies on.
     */
    int currentCounter=-1;

    int totalQuestions=0;
    int totalCorrectAns=0;
    /**
     * Running count of questions answered right on the first try; it is copied into
     * totalCorrectAns only when the quiz ends.
     */
    int totalCA=0;

    String qAns="";

    /**
     * Cleared once the right answer is tapped, so further taps are ignored until onClickNext sets
     * it back.
     */
    Boolean qCanPress=true;

    /**
     * Stays true while no wrong answer has been tapped for the current question; a wrong tap
     * clears it, so a later correct tap does not add to totalCA.
     */
    Boolean oneTimeCounter=true;

    MediaPlayer mp=new MediaPlayer();
    AdMobAppClass adMob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alphaquiz);


        LinearLayout layAd=(LinearLayout)findViewById(R.id.layAdMob);
        adMob=(AdMobAppClass)getApplication();
        adMob.loadAd(layAd);


        btnSound=(ImageButton)findViewById(R.id.btnSound);
        btnAlpha1=(ImageButton)findViewById(R.id.btnAlpha1);
        btnAlpha2=(ImageButton)findViewById(R.id.btnAlpha2);
        btnAlpha3=(ImageButton)findViewById(R.id.btnAlpha3);
        btnAlpha4=(ImageButton)findViewById(R.id.btnAlpha4);
        btnImageWR=(ImageButton)findViewById(R.id.btnWR);
        btnImageNext=(ImageButton)findViewById(R.id.btnNext);

        txtTotal=(TextView)findViewById(R.id.txtTotal);

        classesList=new ArrayList<String>();

        // File names run from arabicalpha-1.png to arabicalpha-28.png; the same names with .mp3
        // locate the sounds.
        for (int i=1;i<=28;i++){

            classesList.add("arabicalpha-"+i+".png");

        }

        long seed = System.nanoTime();
        // Shuffled once per activity instance, so the question order differs each time the quiz
        // opens.
        Collections.shuffle(classesList, new Random(seed));


        nextQuestion();

    }

    void nextQuestion(){

        // With 28 entries this branch fires when currentCounter is 27, which is on the call after
        // the last question has been answered; totalQuestions is therefore always the list size.
        if(currentCounter>=classesList.size()-1){

            totalQuestions=classesList.size();
            totalCorrectAns=totalCA;

            Intent myIntent = new Intent(AlphaQuizActivity.this, SummaryActivity.class);
            myIntent.putExtra("totalQ", totalQuestions);
            myIntent.putExtra("totalCA", totalCorrectAns);
            myIntent.putExtra("class", "Alphabets");
            startActivity(myIntent);
            finish();

        }
        else {
            currentCounter++;

            txtTotal.setText((currentCounter + 1) + " of " + classesList.size());

            btnImageWR.setVisibility(View.INVISIBLE);
            btnImageNext.setVisibility(View.INVISIBLE);

            qAns = classesList.get(currentCounter);
            listOptions = new ArrayList<>();

            listOptions.add(classesList.get(currentCounter));

            // Pick three distractor letters from further along the shuffled list, wrapping to the start
            int tempQuestionCount = currentCounter;

            // The first distractor index is 3 × currentCounter + 1, and the next two follow in
            // order, each wrapping to 0 past the end. For example, currentCounter 2 gives 7, 8, 9,
            // and currentCounter 8 gives 25, 26, 27. currentCounter 9 gives 28, which is past
            // index 27, so the picks are 0, 1, 2.
            tempQuestionCount = tempQuestionCount + (tempQuestionCount * 2) + 1;

            if (tempQuestionCount > classesList.size() - 1)
                tempQuestionCount = 0;

            listOptions.add(classesList.get(tempQuestionCount));

            tempQuestionCount++;

            if (tempQuestionCount > classesList.size() - 1)
                tempQuestionCount = 0;

            listOptions.add(classesList.get(tempQuestionCount));

            tempQuestionCount++;

            if (tempQuestionCount > classesList.size() - 1)
                tempQuestionCount = 0;

            listOptions.add(classesList.get(tempQuestionCount));

            long seed = System.nanoTime();
            // Shuffling places the correct answer on a random one of the four buttons.
            Collections.shuffle(listOptions, new Random(seed));


            try {
                // The tag carries the file name so onClickAlphaItems can compare it with qAns; if
                // loading the image throws, the tag is left as it was.
                btnAlpha1.setImageDrawable(helper.getAssetImageDrawAble(this, "alphabets/" + listOptions.get(0)));
                btnAlpha1.setTag(listOptions.get(0));
            } catch (IOException ex) {

            }
            try {
                btnAlpha2.setImageDrawable(helper.getAssetImageDrawAble(this, "alphabets/" + listOptions.get(1)));
                btnAlpha2.setTag(listOptions.get(1));
            } catch (IOException ex) {

            }
            try {
                btnAlpha3.setImageDrawable(helper.getAssetImageDrawAble(this, "alphabets/" + listOptions.get(2)));
                btnAlpha3.setTag(listOptions.get(2));
            } catch (IOException ex) {

            }
            try {
                btnAlpha4.setImageDrawable(helper.getAssetImageDrawAble(this, "alphabets/" + listOptions.get(3)));
                btnAlpha4.setTag(listOptions.get(3));
            } catch (IOException ex) {

            }
        }

    }

    public void onClickSound(View v){

        Animation animation = AnimationUtils.loadAnimation(v.getContext(), R.anim.scale);
        v.startAnimation(animation);

        // Swaps the extension, so arabicalpha-5.png plays sounds/alphabets/arabicalpha-5.mp3.
        playSoundAssetsFolder(classesList.get(currentCounter).replace(".png",".mp3"));
    }

    private void playSoundAssetsFolder(String soundID){

        try{
            // Stopping and releasing the previous player first keeps only one sound playing; any
            // exception, such as a missing asset, is swallowed and nothing plays.
            mp.stop();
            mp.release();
            mp=new MediaPlayer();
            AssetFileDescriptor descriptor = getAssets().openFd("sounds/alphabets/" + soundID);
            mp.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            // The descriptor may be closed once setDataSource has returned.
            descriptor.close();
            mp.prepare();
            mp.start();
        }catch (Exception ex){

        }

    }

    public void onClickAlphaItems(View v){

        Animation animation = AnimationUtils.loadAnimation(v.getContext(), R.anim.scale);

        if(qCanPress) {

            v.startAnimation(animation);

            // Tags hold each option's file name, so equality with qAns means the correct letter
            // was tapped.
            if (v.getTag().equals(qAns)) {

                if (oneTimeCounter)
                    totalCA++;

                btnImageWR.setImageResource(R.mipmap.correct);
                btnImageWR.setVisibility(View.VISIBLE);
                btnImageNext.setVisibility(View.VISIBLE);
                qCanPress=false;
                btnImageWR.startAnimation(animation);
            } else {

                oneTimeCounter=false;
                btnImageWR.setImageResource(R.mipmap.cross);
                btnImageWR.setVisibility(View.VISIBLE);
            }

            btnImageWR.startAnimation(animation);
        }

    }

    public void onClickNext(View v){

        Animation animation = AnimationUtils.loadAnimation(v.getContext(), R.anim.scalebig);

        btnAlpha1.startAnimation(animation);
        btnAlpha2.startAnimation(animation);
        btnAlpha3.startAnimation(animation);
        btnAlpha4.startAnimation(animation);

        // Resetting both flags here lets the next question accept taps and count a first-try
        // answer.
        oneTimeCounter=true;

        btnImageWR.setVisibility(View.INVISIBLE);
        btnImageNext.setVisibility(View.INVISIBLE);
        qCanPress=true;

        nextQuestion();

    }

    public void onBackMethod(View v) {

        Animation animation = AnimationUtils.loadAnimation(v.getContext(), R.anim.scale);
        v.startAnimation(animation);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases the current player; playSoundAssetsFolder has already released any earlier
        // ones.
        mp.release();
        super.onDestroy();
    }

}
