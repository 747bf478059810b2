/*
 * Builds the basics menu: 13 image buttons laid out two per row in seven rows under mainLLOut,
 * with the fourteenth cell left blank. Each button's tag is its position in classesList as a
 * string. The single click listener maps that tag either to another screen, passing extras that
 * tell the target which content set to show, or to an information dialog. The order of classesList
 * and the tag checks in the listener must stay in step, because position alone decides what a tap
 * opens.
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

public class BasicsActivity extends Activity {

    UtilityHelper helper;
    AdMobAppClass adMob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basics);

        LinearLayout layAd=(LinearLayout)findViewById(R.id.layAdMob);
        adMob=(AdMobAppClass)getApplication();
        // The cast requires the application object to be an AdMobAppClass; otherwise a
        // ClassCastException is thrown here.
        adMob.loadAd(layAd);

        helper=new UtilityHelper();

        ArrayList<String> classesList=new ArrayList<String>();

        // Each name is loaded from the basics assets folder, and its position in this list is the
        // tag the listener acts on: index 0 opens the alphabet screen, index 1 its quiz, and so on
        // down to index 12.
        classesList.add("subMenu-sp-alpha.png");
        classesList.add("subMenu-sp-alphaQ.png");
        classesList.add("subMenu-sp-alphaChart.png");
        classesList.add("subMenu-sp-vowelsT.png");
        classesList.add("subMenu-sp-vowelsP.png");
        classesList.add("subMenu-sp-numbers-Theory.png");
        classesList.add("subMenu-sp-numbers.png");
        classesList.add("subMenu-sp-numbers-Q.png");
        classesList.add("submenupartsofspeech.png");
        classesList.add("submenubodyparts.png");
        classesList.add("submenufruitsveg.png");
        classesList.add("huncommon.png");
        classesList.add("huncommonquiz.png");

        LinearLayout mainOut=(LinearLayout)findViewById(R.id.mainLLOut);
        TableRow.LayoutParams paramsForImage = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT);
        // Shared by every button; weight 1 splits each row's width equally between its two cells.
        paramsForImage.weight=1f;

        // Zero-based here, unlike the alphabet grid, so tags run from 0 to 13 and match
        // classesList indexes directly.
        int itemTagCount=0;

        // 7 rows × 2 cells gives 14 cells for 13 entries; the extra cell is index 13.
        for(int i=1;i<=7;i++){

            LinearLayout lLOut=new LinearLayout(this);

            for(int j=1;j<=2;j++) {

                ImageButton imgBtn = new ImageButton(this);
                imgBtn.setLayoutParams(paramsForImage);
                imgBtn.setAdjustViewBounds(true);
                imgBtn.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imgBtn.setBackgroundColor(Color.TRANSPARENT);
                imgBtn.setOnClickListener(mClickListener);

                try {
                    // The last grid cell has no menu entry and shows a blank image
                    if(itemTagCount!=13)
                        imgBtn.setImageDrawable(helper.getAssetImageDrawAble(this,"basics/"+classesList.get(itemTagCount)));
                    else
                        imgBtn.setImageDrawable(helper.getAssetImageDrawAble(this,"other/blank.png"));
                }catch (IOException ex){
                }

                // Cell 13 also gets a tag, but no branch in the listener checks "13", so tapping
                // it only plays the animation.
                imgBtn.setTag(""+itemTagCount);

                lLOut.addView(imgBtn);
                // Incremented per cell, not per row, so row i holds indexes 2(i-1) and 2(i-1)+1.
                itemTagCount++;

            }
            // A new LinearLayout defaults to horizontal, so each row lays its two buttons side by
            // side.
            mainOut.addView(lLOut);
        }

    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {

        public void onClick(View v) {
            Animation animation = AnimationUtils.loadAnimation(v.getContext(), R.anim.scale);
            v.startAnimation(animation);

            String getTagForClass=(String)v.getTag();
            // The checks are independent ifs, not else-ifs, but each tag is unique, so at most one
            // branch runs per tap.
            if(getTagForClass.equals("0")){
                Intent myIntent = new Intent(v.getContext(), AlphabetActivity.class);
                startActivity(myIntent);
            }
            if(getTagForClass.equals("1")){
                Intent myIntent = new Intent(v.getContext(), AlphaQuizActivity.class);
                startActivity(myIntent);
            }
            if(getTagForClass.equals("2")) {
                // A plain info dialog; the positive button's listener is empty because pressing
                // that button dismisses the dialog on its own.
                AlertDialog.Builder dialog = new AlertDialog.Builder(v.getContext());
                dialog.setTitle("How to Read Arabic");
                dialog.setMessage("The Arabic alphabet is sometimes said to be difficult because it's cursive (even the print letters flow together like handwritten ones) or because short vowels are normally omitted. These things are true, but the Arabic alphabet can still be learned in just a few hours, if you set your mind to it.");
                dialog.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                dialog.setIcon(android.R.drawable.ic_dialog_info);
                dialog.show();
            }
            if(getTagForClass.equals("3")) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(v.getContext());
                dialog.setTitle("Arabic Vowels");
                dialog.setMessage("The Arabic alphabet, or \u0627\u0644\u0623\u0628\u062c\u062f\u064a\u0629 [el abjadiyya], consists of 28 letters, 25 of which are consonants, and only 3 are vowels: \u0623 [alif], \u0648 [waw] and \u064a [ya\u2019a] also known as long vowels.");
                dialog.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                dialog.setIcon(android.R.drawable.ic_dialog_info);
                dialog.show();
            }
            if(getTagForClass.equals("4")) {
                // StudyListActivity is reused for several content sets: the class extra names the
                // set, and isEngAva is "no" for every entry here.
                Intent myIntent = new Intent(v.getContext(), StudyListActivity.class);
                myIntent.putExtra("class", "vowelsPro");
                myIntent.putExtra("isEngAva", "no");
                startActivity(myIntent);
            }
            if(getTagForClass.equals("5")) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(v.getContext());
                dialog.setTitle("Arabic Numbers");
                dialog.setMessage("One might be interested to know that, although you will have to learn a new set of Arabic numerals, you actually already know a set of Arabic numerals. The most wide spread numbering system in the world, the (0, 1, 2, 3, 4, 5, 6, 7, 8, 9) that was adapted by Europe and the Western world in the 12th century AD, is actually an Arabic numbering system.");
                dialog.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                dialog.setIcon(android.R.drawable.ic_dialog_info);
                dialog.show();
            }
            if(getTagForClass.equals("6")) {
                Intent myIntent = new Intent(v.getContext(), StudyListActivity.class);
                myIntent.putExtra("class", "numbers");
                myIntent.putExtra("isEngAva", "no");
                startActivity(myIntent);
            }
            if(getTagForClass.equals("7")) {
                // The numbers and 100words quizzes both reuse ListeningQuizActivity with eors set
                // to "stoe"; only the class extra differs.
                Intent myIntent = new Intent(v.getContext(), ListeningQuizActivity.class);
                myIntent.putExtra("class", "numbers");
                myIntent.putExtra("isEngAva", "no");
                myIntent.putExtra("eors", "stoe");
                startActivity(myIntent);
            }
            if(getTagForClass.equals("8")) {
                // Parts of speech, like the two alphabet screens, is opened without extras.
                Intent myIntent = new Intent(v.getContext(), PartsOfSpeechActivity.class);
                startActivity(myIntent);
            }
            if(getTagForClass.equals("9")) {
                // Body parts and fruit/veg both go through SubmenuActivity, which receives the set
                // name in the class extra.
                Intent myIntent = new Intent(v.getContext(), SubmenuActivity.class);
                myIntent.putExtra("class", "bodyparts");
                startActivity(myIntent);
            }
            if(getTagForClass.equals("10")) {
                Intent myIntent = new Intent(v.getContext(), SubmenuActivity.class);
                myIntent.putExtra("class", "fruitveg");
                startActivity(myIntent);
            }
            if(getTagForClass.equals("11")) {
                Intent myIntent = new Intent(v.getContext(), StudyListActivity.class);
                myIntent.putExtra("class", "100words");
                myIntent.putExtra("isEngAva", "no");
                startActivity(myIntent);
            }
            if(getTagForClass.equals("12")) {
                Intent myIntent = new Intent(v.getContext(), ListeningQuizActivity.class);
                myIntent.putExtra("class", "100words");
                myIntent.putExtra("isEngAva", "no");
                myIntent.putExtra("eors", "stoe");
                startActivity(myIntent);
            }

        }
    };

    public void onBackMethod(View v){

        Animation animation = AnimationUtils.loadAnimation(v.getContext(), R.anim.scale);
        v.startAnimation(animation);
        // Uses the activity's normal back behaviour, so this screen finishes and the previous one
        // shows.
        super.onBackPressed();

    }

}
