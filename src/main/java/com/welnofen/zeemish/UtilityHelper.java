/*
 * Loads lesson content that ships in the app's assets. A lesson key goes through returnCorrectName
 * to get either a display heading or the name of an XML file under data/. The parse methods walk
 * that XML with a pull parser and count its non-blank text nodes, grouping them into one string
 * map per entry. A PDF under pdf/ is copied to the root of external storage, and the caller gets
 * back a chooser intent for viewing that copy. Images from assets are decoded at half size into
 * drawables. Parse and copy errors are caught and printed, and each parse method then returns the
 * entries it collected before the error.
 */
package com.welnofen.zeemish;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Holds no fields, so every method works only from its arguments and one instance can serve any
 * caller.
 */
public class UtilityHelper {

	//PASS THE NAME OF THE PDF FILE HERE
	//MUST BE INSIDE THE ASSETS/PDF FOLDER
	//CHECK ITS CASE SENSITIVE
	public Intent CopyAssetAndShowPdf(String assetFileName,Context con)
	{

		// The steps run in a fixed order: the asset is copied first, and then the viewer intent is
		// built for the copied file. If the copy fails, the catch below only logs the error, and
		// the intent is still built and returned for whatever file sits at that path.
		AssetManager assetManager = con.getAssets();
			// This path must stay equal to the one built in showPdfFile, or the viewer is
			// pointed at a different file. Both streams are closed, whether or not the copy works.
			try (InputStream in = assetManager.open("pdf/"+assetFileName);
					OutputStream out = new FileOutputStream(Environment.getExternalStorageDirectory()+ File.separator+assetFileName)) {
				// copyFile reads until the end of the stream but leaves both streams open, because
				// the try-with-resources above owns them.
				copyFile(in, out);
				// The output is flushed only after the whole asset has been copied, so the file is
				// complete once this block finishes without an exception.
				out.flush();
			} catch (Exception e) {

				Log.e("tag", e.getMessage());

			}

		// Nothing is launched here; the caller must start the returned intent.
		return showPdfFile(assetFileName,con);

	}

	/**
	 * Copies in chunks of 1024 bytes until read returns -1 at the end of the stream.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException
	{
		byte[] buffer = new byte[1024];
		int read;
		// A read can fill less than the whole buffer, so only the first read bytes are written.
		// For example, a 2500-byte asset is written as 1024, 1024 and then 452 bytes.
		while((read = in.read(buffer)) != -1){
			out.write(buffer, 0, read);
		}
	}

	//PASS THE NAME OF THE PDF FILE HERE
	//THE FILE IS READ FROM EXTERNAL STORAGE
	//CHECK ITS CASE SENSITIVE
	private Intent showPdfFile(String pdfFileName,Context con) {
		// Builds the same external-storage path that the copy wrote to, from the absolute path of
		// the storage root and the bare file name.
		File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+pdfFileName);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// A file Uri with the PDF MIME type, so the system offers only apps that declare they
		// handle that type.
		intent.setDataAndType(Uri.fromFile(file), "application/pdf");
		// Keeps the viewer activity out of the back stack once the user leaves it.
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

		// Wrapping the intent in a chooser makes the system ask the user to pick a viewer, under
		// the title "Open File".
		Intent chooserIntent = Intent.createChooser(intent, "Open File");

		return chooserIntent;
	}

	/**
	 * Reads one lesson file in groups of eight counted text nodes and keeps only the even
	 * positions. For counted texts t1 to t8 the map holds english=t2, spanish=t4, englishsound=t6
	 * and spanishsound=t8, and t1, t3, t5 and t7 are dropped. If the file ends partway through a
	 * group, the unfinished map is never added.
	 */
	public ArrayList<HashMap<String,String>> parseStudyList(Context context,String SubClassName) {
    	ArrayList<HashMap<String, String>> arrayValues = new ArrayList<HashMap<String, String>>();
        AssetManager am = context.getAssets();
        XmlPullParser myParser = null;
        int tempCount = 0;
        // This first map is only a placeholder, because count 2 always replaces it before any put.
        HashMap<String, String> map = new HashMap<String, String>();
        // The asset name comes from the key's "studylist" entry. An unknown key gives an empty
        // name, so the open is attempted on the bare "data/" path.
        try (InputStream is = am.open("data/"+returnCorrectName(SubClassName,"studylist"))) {
            XmlPullParserFactory xmlFactoryObject = XmlPullParserFactory.newInstance();
            myParser = xmlFactoryObject.newPullParser();
            // A null encoding lets the parser detect the encoding from the document itself.
            myParser.setInput(is, null);
            int event = myParser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_TAG:
                        break;
                    case XmlPullParser.TEXT:
                        // Text that is only whitespace between tags is not counted. The checks for
                        // "text" and "sound" compare the untrimmed text, so only nodes that equal
                        // those words exactly are skipped.
                        if (!myParser.getText().trim().equals("") && !myParser.getText().equals("text") && !myParser.getText().equals("sound")) {
                            tempCount += 1;
                            if (tempCount == 2) {
                                // A new map is created per entry, so each map added to the list is
                                // separate from the ones before it.
                                map = new HashMap<String, String>();
                                map.put("english", myParser.getText());
                            }
                            if (tempCount == 4) {
                                map.put("spanish", myParser.getText());
                            }
                            if (tempCount == 6) {
                                map.put("englishsound", myParser.getText());
                            }
                            if (tempCount == 8) {
                                // The count is reset before the map is stored, so the next counted
                                // text starts a new group at 1.
                                tempCount = 0;
                                map.put("spanishsound", myParser.getText());
                                // The map joins the list only when its group is complete.
                                arrayValues.add(map);
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                // Start and end tags are passed over; only the position of each counted text node
                // decides where its value goes.
                event = myParser.next();
            }
        } catch (XmlPullParserException e) {
            // After a parse error, the list still holds every entry completed before the error.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return arrayValues;
    }

    /**
     * Same walk over the same asset as parseStudyList, but in groups of six with no English sound.
     * For counted texts t1 to t6 the map holds english=t2, spanish=t4 and spanishsound=t6.
     */
    public ArrayList<HashMap<String,String>> parseStudyListOnlySpa(Context context,String SubClassName) {
    	ArrayList<HashMap<String, String>> arrayValues = new ArrayList<HashMap<String, String>>();
        AssetManager am = context.getAssets();
        XmlPullParser myParser = null;
        int tempCount = 0;
        HashMap<String, String> map = new HashMap<String, String>();
        try (InputStream is = am.open("data/"+returnCorrectName(SubClassName,"studylist"))) {
            XmlPullParserFactory xmlFactoryObject = XmlPullParserFactory.newInstance();
            myParser = xmlFactoryObject.newPullParser();
            myParser.setInput(is, null);
            int event = myParser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_TAG:
                        break;
                    case XmlPullParser.TEXT:
                        if (!myParser.getText().trim().equals("") && !myParser.getText().equals("text") && !myParser.getText().equals("sound")) {
                            tempCount += 1;
                            if (tempCount == 2) {
                                map = new HashMap<String, String>();
                                map.put("english", myParser.getText());
                            }
                            if (tempCount == 4) {
                                map.put("spanish", myParser.getText());
                            }
                            if (tempCount == 6) {
                                // Reset at 6 rather than 8, so each group here spans six counted
                                // texts.
                                tempCount = 0;
                                map.put("spanishsound", myParser.getText());
                                // An entry still being built at the end of the document is dropped
                                // here as well.
                                arrayValues.add(map);
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                event = myParser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return arrayValues;
    }

    /**
     * The file name is used under data/ as it is given and does not go through returnCorrectName.
     */
    public ArrayList<HashMap<String,String>> parseTheory(Context context,String FileName) {
    	ArrayList<HashMap<String, String>> arrayValues = new ArrayList<HashMap<String, String>>();
        AssetManager am = context.getAssets();
        XmlPullParser myParser = null;
        // Groups of four counted texts: position 2 becomes "text", position 4 becomes "filename",
        // and positions 1 and 3 are dropped.
        int tempCount = 0;
        HashMap<String, String> map = new HashMap<String, String>();
        try (InputStream is = am.open("data/"+FileName)) {
            XmlPullParserFactory xmlFactoryObject = XmlPullParserFactory.newInstance();
            myParser = xmlFactoryObject.newPullParser();
            myParser.setInput(is, null);
            int event = myParser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_TAG:
                        break;
                    case XmlPullParser.TEXT:
                        if (!myParser.getText().trim().equals("") && !myParser.getText().equals("text") && !myParser.getText().equals("sound")) {
                            tempCount += 1;
                            if (tempCount == 2) {
                                map = new HashMap<String, String>();
                                map.put("text", myParser.getText());
                            }
                            if (tempCount == 4) {
                                tempCount = 0;
                                // Appends the extension, so a fourth text of "lesson1" is stored
                                // as "lesson1.pdf". That is the form of name CopyAssetAndShowPdf
                                // takes.
                                map.put("filename", myParser.getText()+".pdf");
                                // Stored only after both values are set. The reset just above
                                // starts the next entry's count from zero.
                                arrayValues.add(map);
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                event = myParser.next();
            }
        } catch (XmlPullParserException e) {
            // As in the other parsers, a failure ends the walk and keeps the entries already
            // added.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return arrayValues;
    }
    
    /**
     * Always reads the fixed asset data/vowels.xml, which is also the name returnCorrectName gives
     * for the key "vowelsPro".
     */
    public ArrayList<HashMap<String,String>> parseVowelsXMLFile(Context context) {
    	ArrayList<HashMap<String, String>> arrayValues = new ArrayList<HashMap<String, String>>();
        AssetManager am = context.getAssets();
        XmlPullParser myParser = null;
        // Groups here are pairs with no skipped positions: count 1 is "text" and count 2 is
        // "sound".
        int tempCount = 0;
        HashMap<String, String> map = new HashMap<String, String>();
        try (InputStream is = am.open("data/vowels.xml")) {
            XmlPullParserFactory xmlFactoryObject = XmlPullParserFactory.newInstance();
            myParser = xmlFactoryObject.newPullParser();
            myParser.setInput(is, null);
            int event = myParser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_TAG:
                        break;
                    case XmlPullParser.TEXT:
                        if (!myParser.getText().trim().equals("") && !myParser.getText().equals("text") && !myParser.getText().equals("sound")) {
                            tempCount += 1;
                            if (tempCount == 1) {
                                // The map starts at count 1 because no text is dropped before the
                                // value.
                                map = new HashMap<String, String>();
                                map.put("text", myParser.getText());
                            }
                            if (tempCount == 2) {
                                // Reset at 2, so texts t1, t2, t3, t4 give {text=t1, sound=t2} and
                                // then {text=t3, sound=t4}.
                                tempCount = 0;
                                map.put("sound", myParser.getText());
                                // An odd final text has no partner and is not added.
                                arrayValues.add(map);
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                event = myParser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Empty if the asset cannot be opened or parsed before the first pair is complete.
        return arrayValues;
    }
    /**
     * The name is a full asset path with no folder prefix added. An error from opening the asset
     * reaches the caller, because this method does not catch it.
     */
    public Drawable getAssetImageDrawAble(Context con,String StrAssetImageName) throws IOException
	{
		BitmapFactory.Options opt =new BitmapFactory.Options();
		// A sample size of 2 halves each dimension and leaves a quarter of the pixels. For
		// example, an 800x600 image decodes as 400x300.
		opt.inSampleSize=2;
		opt.inDither=false;
		opt.inPurgeable=true;
		opt.inInputShareable = true;
		AssetManager manager = con.getResources().getAssets();
		// Buffering wraps the asset stream, and the same stream is closed after decoding.
		InputStream buffstream = new BufferedInputStream(manager.open(StrAssetImageName));
		Bitmap bitmap  = BitmapFactory.decodeStream(buffstream,null,opt); 
		// The stream is closed only on the normal path; if decodeStream throws, this line is not
		// reached.
		buffstream.close();
		// Passing the Resources lets the drawable set its density from the current display.
		return new BitmapDrawable(con.getResources(),bitmap);
		
	}
	/**
	 * Maps a lesson key and a request kind to a string. The kind "heading" gives the display
	 * title, and "studylist" gives the XML file name under data/. For example, ("class5",
	 * "studylist") gives "dms.xml", and ("class5", "heading") gives "Days, Months & seasons".
	 */
	public String returnCorrectName(String stringClassName,String required)
	{
		// This value is returned when nothing matches. That covers an unknown key, an unknown
		// request kind, or a key that lacks that kind.
		String returnValue = "";
		// Each key is tested by its own if with no else. The keys are distinct strings, so at most
		// one block sets the value. A null key throws NullPointerException here.
		if((stringClassName.equals("alphaQ")) && required.equals("heading"))
		{
			// "alphaQ" has only a heading, so asking it for "studylist" returns the empty string.
			returnValue = "Alphabets Quiz";
		}
		if(stringClassName.equals("vowelsPro") && required.equals("studylist"))
		{
			// "vowelsPro" has only a study list, so asking it for "heading" returns the empty
			// string.
			returnValue = "vowels.xml";
		}
		// From here on, each block handles both kinds for its key. The two inner ifs cannot both
		// match, because required equals at most one of the two words.
		if(stringClassName.equals("numbers"))
		{
			if(required.equals("heading"))
				returnValue = "Numbers";
			if(required.equals("studylist"))
				returnValue = "numbers.xml";
		}
		if(stringClassName.equals("class2"))
		{
			if(required.equals("heading"))
				returnValue = "Greetings";
			if(required.equals("studylist"))
				returnValue = "greetings.xml";
		}
		if(stringClassName.equals("class3"))
		{
			if(required.equals("heading"))
				returnValue = "Polite Expressions";
			if(required.equals("studylist"))
				returnValue = "politeexp.xml";
		}
		if(stringClassName.equals("class4"))
		{
			if(required.equals("heading"))
				returnValue = "Praise";
			if(required.equals("studylist"))
				returnValue = "praise.xml";
		}
		if(stringClassName.equals("class5"))
		{
			if(required.equals("heading"))
				returnValue = "Days, Months & seasons";
			if(required.equals("studylist"))
				returnValue = "dms.xml";
		}
		if(stringClassName.equals("class6"))
		{
			if(required.equals("heading"))
				returnValue = "Climate";
			if(required.equals("studylist"))
				returnValue = "climate.xml";
		}
		if(stringClassName.equals("class7"))
		{
			if(required.equals("heading"))
				returnValue = "Time";
			if(required.equals("studylist"))
				returnValue = "time.xml";
		}
		if(stringClassName.equals("class8"))
		{
			if(required.equals("heading"))
				returnValue = "Common Questions";
			if(required.equals("studylist"))
				returnValue = "cquestions.xml";
		}
		if(stringClassName.equals("class9"))
		{
			if(required.equals("heading"))
				returnValue = "Directions";
			if(required.equals("studylist"))
				returnValue = "directions.xml";
		}
		if(stringClassName.equals("class10"))
		{
			if(required.equals("heading"))
				returnValue = "Instructions";
			if(required.equals("studylist"))
				returnValue = "instructions.xml";
		}
		if(stringClassName.equals("class11"))
		{
			if(required.equals("heading"))
				returnValue = "Health & Safety";
			if(required.equals("studylist"))
				returnValue = "healthS.xml";
		}
		if(stringClassName.equals("class12"))
		{
			if(required.equals("heading"))
				returnValue = "Shifts & Pay";
			if(required.equals("studylist"))
				returnValue = "spay.xml";
		}
		if(stringClassName.equals("class13"))
		{
			if(required.equals("heading"))
				returnValue = "Around the Office";
			if(required.equals("studylist"))
				returnValue = "arroundoffice.xml";
		}
		if(stringClassName.equals("class14"))
		{
			if(required.equals("heading"))
				returnValue = "Animals";
			if(required.equals("studylist"))
				returnValue = "animals.xml";
		}
		if(stringClassName.equals("class15"))
		{
			if(required.equals("heading"))
				returnValue = "Tools & Equipment";
			if(required.equals("studylist"))
				returnValue = "toolsEq.xml";
		}
		if(stringClassName.equals("class16"))
		{
			if(required.equals("heading"))
				returnValue = "Measurement";
			if(required.equals("studylist"))
				returnValue = "measurement.xml";
		}
		if(stringClassName.equals("class17"))
		{
			if(required.equals("heading"))
				returnValue = "People";
			if(required.equals("studylist"))
				returnValue = "people.xml";
		}
		if(stringClassName.equals("class18"))
		{
			if(required.equals("heading"))
				returnValue = "Crops & Plants";
			if(required.equals("studylist"))
				returnValue = "cp.xml";
		}
		if(stringClassName.equals("class19"))
		{
			if(required.equals("heading"))
				returnValue = "Holidays & Sympathies";
			if(required.equals("studylist"))
				returnValue = "holidays.xml";
		}
		if(stringClassName.equals("class20"))
		{
			if(required.equals("heading"))
				returnValue = "Irrigation";
			if(required.equals("studylist"))
				returnValue = "irr.xml";
		}
		if(stringClassName.equals("class21"))
		{
			if(required.equals("heading"))
				returnValue = "Food & Drink";
			if(required.equals("studylist"))
				returnValue = "food.xml";
		}
		if(stringClassName.equals("class22"))
		{
			if(required.equals("heading"))
				returnValue = "Love";
			if(required.equals("studylist"))
				returnValue = "love.xml";
		}
		if(stringClassName.equals("class23"))
		{
			if(required.equals("heading"))
				returnValue = "Physical Appearance";
			if(required.equals("studylist"))
				returnValue = "fexp.xml";
		}
		if(stringClassName.equals("class24"))
		{
			if(required.equals("heading"))
				returnValue = "Conversation Starters";
			if(required.equals("studylist"))
				returnValue = "cstarter.xml";
		}
		if(stringClassName.equals("class25"))
		{
			if(required.equals("heading"))
				returnValue = "Internet Terms";
			if(required.equals("studylist"))
				returnValue = "internet.xml";
		}
		if(stringClassName.equals("class26"))
		{
			if(required.equals("heading"))
				returnValue = "House";
			if(required.equals("studylist"))
				returnValue = "house.xml";
		}
		// The part-of-speech keys carry a "pos-" prefix, and callers must pass that prefix
		// exactly.
		if(stringClassName.equals("pos-noun"))
		{
			if(required.equals("heading"))
				returnValue = "Nouns";
			if(required.equals("studylist"))
				returnValue = "nouns.xml";
		}
		if(stringClassName.equals("pos-pronoun"))
		{
			if(required.equals("heading"))
				returnValue = "Pronouns";
			if(required.equals("studylist"))
				returnValue = "pronouns.xml";
		}
		if(stringClassName.equals("pos-verb"))
		{
			if(required.equals("heading"))
				returnValue = "Verbs";
			if(required.equals("studylist"))
				returnValue = "verb.xml";
		}
		if(stringClassName.equals("pos-adjective"))
		{
			if(required.equals("heading"))
				returnValue = "Adjectives";
			if(required.equals("studylist"))
				returnValue = "adjective.xml";
		}
		if(stringClassName.equals("pos-adverb"))
		{
			if(required.equals("heading"))
				returnValue = "Adverbs";
			if(required.equals("studylist"))
				returnValue = "adverb.xml";
		}
		if(stringClassName.equals("pos-prepo"))
		{
			if(required.equals("heading"))
				returnValue = "Prepositions";
			if(required.equals("studylist"))
				returnValue = "preposition.xml";
		}
		if(stringClassName.equals("pos-conj"))
		{
			if(required.equals("heading"))
				returnValue = "Conjunctions";
			if(required.equals("studylist"))
				returnValue = "conjunction.xml";
		}
		if(stringClassName.equals("bodyparts"))
		{
			if(required.equals("heading"))
				returnValue = "Parts of Body";
			if(required.equals("studylist"))
				returnValue = "bodyparts.xml";
		}
		if(stringClassName.equals("fruitveg"))
		{
			if(required.equals("heading"))
				returnValue = "Fruits & Vegetables";
			if(required.equals("studylist"))
				returnValue = "fruitveg.xml";
		}
		// The key starts with digits and is matched as a string like any other.
		if(stringClassName.equals("100words"))
		{
			if(required.equals("heading"))
				returnValue = "100 most frequently used words";
			if(required.equals("studylist"))
				returnValue = "100word.xml";
		}
		if(stringClassName.equals("morevacabs1"))
		{
			if(required.equals("heading"))
				returnValue = "Vocabulary Set 1";
			if(required.equals("studylist"))
				returnValue = "morevacabs1.xml";
		}
		if(stringClassName.equals("morevacabs2"))
		{
			if(required.equals("heading"))
				returnValue = "Vocabulary Set 2";
			if(required.equals("studylist"))
				returnValue = "morevacabs2.xml";
		}
		if(stringClassName.equals("morevacabs3"))
		{
			if(required.equals("heading"))
				returnValue = "Vocabulary Set 3";
			if(required.equals("studylist"))
				returnValue = "morevacabs3.xml";
		}
		// These blocks test "studylist" before "heading". The order makes no difference, because
		// at most one of the two can match.
		if(stringClassName.equals("colors-spa"))
		{
			if(required.equals("studylist"))
				returnValue = "colors-spa.xml";
			if(required.equals("heading"))
				returnValue = "Colors";
		}
		if(stringClassName.equals("family-spa"))
		{
			if(required.equals("studylist"))
				returnValue = "family-spa.xml";
			if(required.equals("heading"))
				returnValue = "Family Members";
		}
		if(stringClassName.equals("personality-spa"))
		{
			if(required.equals("studylist"))
				returnValue = "personality-spa.xml";
			if(required.equals("heading"))
				returnValue = "Personality";
		}
		if(stringClassName.equals("clothes-spa"))
		{
			if(required.equals("studylist"))
				returnValue = "clothes-spa.xml";
			if(required.equals("heading"))
				returnValue = "Clothes";
		}
		if(stringClassName.equals("profession-spa"))
		{
			if(required.equals("studylist"))
				returnValue = "profession-spa.xml";
			if(required.equals("heading"))
				returnValue = "Profession";
		}
		if(stringClassName.equals("publicplaces-spa"))
		{
			if(required.equals("studylist"))
				returnValue = "publicplaces-spa.xml";
			if(required.equals("heading"))
				returnValue = "Shops and Places";
		}
		// Returns the single value set by the matching block, or the empty string.
		return returnValue;
}
}
