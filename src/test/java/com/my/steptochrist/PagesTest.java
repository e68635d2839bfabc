/*
 * Robolectric tests that open the two chapter pages and check their text, layout, back-image
 * behaviour, logged ad requests and the helper methods the pages expose. The static helpers at the
 * top are shared with the start command in the same package, which calls them the same way. Each
 * page is built through Robolectric's full setup, which runs create, start and resume, and its
 * views are then read by id. Timing checks pair the real clock with hand-driven idling of the main
 * looper, since posted work runs only when the looper is idled.
 */
package com.my.steptochrist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

	/**
	 * Drives the page through create, start and resume, so its layout and listeners are in place
	 * before a test reads any view.
	 */
	static <T extends Activity> T open(Class<T> page) {
		return Robolectric.buildActivity(page).setup().get();
	}

	/** The name of the drawable that the page's back image shows. */
	static String backImage(Activity page) {
		ImageView back = page.findViewById(R.id.imageview1);
		// The shadow records the resource id the drawable was loaded from, and the id is then
		// turned into its entry name, such as "backs" or "back".
		int id = shadowOf(back.getDrawable()).getCreatedFromResId();
		return page.getResources().getResourceEntryName(id);
	}

	/** Idles the main looper until the page finishes, for a few seconds at most. */
	static boolean waitForFinish(Activity page) throws InterruptedException {
		// Polls the real clock for up to 5000 ms, idling the main looper on each pass so posted
		// finish calls can run, then sleeping 20 ms, which gives about 250 passes at most.
		for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
			shadowOf(Looper.getMainLooper()).idle();
			if (page.isFinishing()) {
				return true;
			}
			Thread.sleep(20);
		}
		return false;
	}

	/** The live threads of java.util.Timers. */
	static Set<Thread> timerThreads() {
		Set<Thread> timers = new HashSet<>();
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// java.util.Timer names its threads "Timer-" plus a number, so this prefix catches
			// every timer thread in the JVM, not only the page's.
			if (thread.getName().startsWith("Timer-")) {
				timers.add(thread);
			}
		}
		return timers;
	}

	/** The app's launcher entries, as a launcher finds them. */
	static List<Class<? extends Activity>> launcherPages() throws ClassNotFoundException {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<Class<? extends Activity>> pages = new ArrayList<>();
		// Only activities in this package with the MAIN action and LAUNCHER category match;
		// Class.forName throws for a name with no class, and asSubclass throws for a class that is
		// not an Activity.
		for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0)) {
			pages.add(Class.forName(info.activityInfo.name).asSubclass(Activity.class));
		}
		return pages;
	}

	@Test
	public void launcherListsAndOpensBothPages() throws ClassNotFoundException {
		List<Class<? extends Activity>> pages = launcherPages();
		// Compared as sets, so the order the package manager returns doesn't matter and a repeated
		// entry would still pass.
		assertEquals(new HashSet<>(Arrays.asList(Page2Activity.class, Page4Activity.class)), new HashSet<>(pages));
		for (Class<? extends Activity> type : pages) {
			assertFalse(open(type).isFinishing());
		}
	}

	private static void assertChapter(Activity page, String title, String textStart) {
		TextView titleView = page.findViewById(R.id.textview1);
		TextView textView = page.findViewById(R.id.textview2);
		assertEquals(title, titleView.getText().toString());
		assertTrue(textView.getText().toString().startsWith(textStart));
		// More than 5000 characters shows that the whole chapter loaded, not just its opening
		// words.
		assertTrue(textView.getText().length() > 5000);
		assertTrue(titleView.isTextSelectable());
		assertTrue(textView.isTextSelectable());
		assertEquals("backs", backImage(page));
		// the page's content scrolls under the banner
		View scroll = page.findViewById(R.id.vscroll1);
		assertSame(page.findViewById(R.id.linear1), scroll.getParent());
		View content = page.findViewById(R.id.linear2);
		assertSame(scroll, content.getParent());
		assertSame(content, titleView.getParent());
		assertSame(content, textView.getParent());
	}

	@Test
	public void chapter2ShowsItsTitleAndText() {
		assertChapter(open(Page2Activity.class), "Chapter 02 - The Sinner's Need of Christ", "Man was originally endowed");
	}

	@Test
	public void chapter4ShowsItsTitleAndText() {
		assertChapter(open(Page4Activity.class), "Chapter 04 - Confession", "\u201cHe that covereth his sins");
	}

	@Test
	public void backImageClosesThePageAfterTheDelay() throws InterruptedException {
		for (Class<? extends Activity> type : Arrays.asList(Page2Activity.class, Page4Activity.class)) {
			// Timer threads already alive before setup are subtracted, so exactly one new thread
			// must belong to the page just built.
			Set<Thread> others = timerThreads();
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(type).setup();
			Set<Thread> pageTimers = timerThreads();
			pageTimers.removeAll(others);
			assertEquals(1, pageTimers.size());
			Activity page = controller.get();
			View back = page.findViewById(R.id.imageview1);
			long tapped = System.nanoTime();
			// Each tap starts a delayed task, but the image must switch to "back" at once, before
			// any delay elapses.
			back.performClick();
			assertEquals("back", backImage(page));
			back.performClick();
			assertTrue(type.getSimpleName() + " did not close", waitForFinish(page));
			// 340_000_000 ns is 340 ms, the least time that must pass between the first tap and
			// the close.
			assertTrue("closed before the delay", System.nanoTime() - tapped >= 340_000_000L);
			// the second tap's task still runs: its finish() must be harmless
			Thread.sleep(400);
			shadowOf(Looper.getMainLooper()).idle();
			// leaving the page ends its timer's thread
			controller.pause().stop().destroy();
			for (Thread timer : pageTimers) {
				// Waits up to 2000 ms for each timer thread to end after destroy; a thread still
				// alive after that fails the test.
				timer.join(2000);
				assertFalse(type.getSimpleName() + "'s timer outlived it", timer.isAlive());
			}
		}
	}

	@Test
	public void adsAreAskedForWithoutChangingThePage() {
		for (Class<? extends Activity> type : Arrays.asList(Page2Activity.class, Page4Activity.class)) {
			Activity page = open(type);
			View banner = page.findViewById(R.id.adview1);
			assertTrue(banner instanceof AdView);
			assertSame(page.findViewById(R.id.linear1), banner.getParent());
			// Idling lets any work posted by the ad callbacks run before the page's state is
			// checked.
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(page.isFinishing());
			assertEquals("backs", backImage(page));
		}
		// each page asked once for its interstitial and once for its banner
		List<String> asked = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
			asked.add(item.msg);
		}
		// The messages must match exactly and in order: each page logs its interstitial request
		// before its banner, and Page2's pair comes before Page4's.
		String interstitial = "No interstitial ad for unit YOUR_AD_UNIT_ID: no ad server here";
		String banner = "No banner ad: no ad server here";
		assertEquals(Arrays.asList(interstitial, banner, interstitial, banner), asked);
	}

	@Test
	public void showMessageShowsAShortToast() {
		open(Page4Activity.class).showMessage("Saved");
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
	}

	@Test
	public void locationIsTheViewsPlaceInTheWindow() {
		Page2Activity page = open(Page2Activity.class);
		shadowOf(Looper.getMainLooper()).idle();
		View image = page.findViewById(R.id.imageview1);
		View title = page.findViewById(R.id.textview1);
		// A zero height would let the next check pass even if the title sat at the image's own y.
		assertTrue(image.getHeight() > 0);
		// the title stands right below the back image, at the same x
		assertEquals(page.getLocationX(image), page.getLocationX(title));
		// The title's top is the image's top plus its height; for example, an image at y 0 that is
		// 48 px tall puts the title at y 48.
		assertEquals(page.getLocationY(image) + image.getHeight(), page.getLocationY(title));
	}

	@Test
	public void randomStaysInItsInclusiveRange() {
		Page2Activity page = open(Page2Activity.class);
		Set<Integer> seen = new HashSet<>();
		// 300 draws over three values make missing any one of them very unlikely, so the set shows
		// that both ends, 3 and 5, can be returned.
		for (int i = 0; i < 300; i++) {
			seen.add(page.getRandom(3, 5));
		}
		assertEquals(new HashSet<>(Arrays.asList(3, 4, 5)), seen);
		try {
			// A reversed range must throw IllegalArgumentException; any other exception fails the
			// test.
			page.getRandom(5, 3);
			fail("max below min was accepted");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void checkedPositionsLeaveOutUncheckedRows() {
		Page4Activity page = open(Page4Activity.class);
		ListView list = new ListView(page);
		list.setAdapter(new ArrayAdapter<>(page, android.R.layout.simple_list_item_multiple_choice,
				Arrays.asList("a", "b", "c", "d", "e", "f")));
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		// Rows are checked out of order and row 3 is then unchecked, so the result must be sorted
		// by position and hold only 2 and 5, as doubles.
		list.setItemChecked(5, true);
		list.setItemChecked(3, true);
		list.setItemChecked(2, true);
		list.setItemChecked(3, false);
		assertEquals(new ArrayList<>(Arrays.asList(2.0, 5.0)), page.getCheckedItemPositionsToArray(list));
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void dipIsScaledByTheDensity() {
		// xhdpi has a density of 2, so 16 dip becomes 32 pixels.
		assertEquals(32.0f, open(Page2Activity.class).getDip(16), 0.001f);
	}

	@Test
	@Config(qualifiers = "w320dp-h480dp-port-mdpi")
	public void displaySizeFollowsTheOrientation() {
		Page4Activity page = open(Page4Activity.class);
		// At mdpi the density is 1, so 320 by 480 dp is 320 by 480 pixels.
		assertEquals(320, page.getDisplayWidthPixels());
		assertEquals(480, page.getDisplayHeightPixels());
		// Adding "land" swaps width and height, and the same page must report the swapped sizes
		// without being reopened.
		RuntimeEnvironment.setQualifiers("+land");
		assertEquals(480, page.getDisplayWidthPixels());
		assertEquals(320, page.getDisplayHeightPixels());
	}
}
