package com.welnofen.zeemish;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void appStarts() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		LinearLayout mainOut = activity.findViewById(R.id.mainLLOut);
		assertEquals(12, mainOut.getChildCount());
	}
}
