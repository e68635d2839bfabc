package com.my.steptochrist;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): opens each launcher entry of the app in Robolectric, as a
 * launcher does, prints what the screen shows, taps the back image and prints whether the page
 * closed. Its name keeps it out of plain "mvn test".
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		for (Class<? extends Activity> type : PagesTest.launcherPages()) {
			Activity page = PagesTest.open(type);
			String text = ((TextView) page.findViewById(R.id.textview2)).getText().toString();
			System.out.println("== " + type.getName() + " (" + page.getTitle() + ")");
			System.out.println("title: " + ((TextView) page.findViewById(R.id.textview1)).getText());
			System.out.println("text:  " + text.substring(0, 160).replaceAll("[\\s\u00a0]+", " ") + " ...");
			System.out.println("back image shows: " + PagesTest.backImage(page));
			page.findViewById(R.id.imageview1).performClick();
			System.out.println("tapped back; image shows: " + PagesTest.backImage(page));
			System.out.println("page closed: " + PagesTest.waitForFinish(page));
			System.out.println();
		}
	}
}
