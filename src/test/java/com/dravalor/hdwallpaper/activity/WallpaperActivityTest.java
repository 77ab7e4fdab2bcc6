/*
 * Checks that the wallpaper chooser's pager and its thumbnail strip stay in step, and that confirm
 * or back decides what is stored. The screen is opened from the main screen's wallpaper button and
 * the looper is idled so both are settled. A page change selects the matching thumbnail and
 * scrolls the strip, while a thumbnail click moves the pager.
 */
package com.dravalor.hdwallpaper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.dravalor.hdwallpaper.util.AppSettings;
import com.pramcorp.jugkookbtswallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WallpaperActivityTest {
	private WallpaperActivity open() {
		MainActivity main = MainActivityTest.launch();
		main.findViewById(R.id.main_wallpaper).performClick();
		ActivityController<WallpaperActivity> controller = Robolectric.buildActivity(
				WallpaperActivity.class, shadowOf(main).getNextStartedActivity());
		WallpaperActivity activity = controller.setup().get();
		// Runs work posted up to 600 ms ahead; the first assertions expect the strip already
		// scrolled to the stored wallpaper.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		return activity;
	}

	@Test
	public void pagerAndStripFollowEachOtherAndConfirmStoresTheChoice() {
		AppSettings settings = AppSettings.getInstance();
		settings.setWallpaperResId(R.drawable.k);
		settings.setImagePath("/sdcard/DCIM/photo.jpg");
		WallpaperActivity activity = open();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
		// R.drawable.k opens at page 10, and page index matches thumbnail index throughout, as
		// page 2 maps to R.drawable.c below.
		assertEquals(10, pager.getCurrentItem());
		assertTrue(activity.thumbViews[10].isSelected());
		assertTrue(activity.scrollView.getScrollX() > 0);

		pager.setCurrentItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.thumbViews[1].isSelected() && !activity.thumbViews[10].isSelected());
		// Page 1 sits near the strip's start, so the strip scrolls fully back to 0.
		assertEquals(0, activity.scrollView.getScrollX());
		pager.setCurrentItem(8);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.thumbViews[8].isSelected());
		assertTrue(activity.scrollView.getScrollX() > 0);

		activity.thumbViews[2].performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, pager.getCurrentItem());
		assertTrue(activity.thumbViews[2].isSelected());

		activity.findViewById(R.id.wallpaper_confirm).performClick();
		// Confirm stores the shown page's drawable and clears the chosen photo path.
		assertEquals(R.drawable.c, AppSettings.getDefaultWallpaper());
		assertEquals("", AppSettings.getImagePath());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backLeavesTheWallpaper() {
		WallpaperActivity activity = open();
		activity.thumbViews[5].performClick();
		activity.findViewById(R.id.wallpaper_back).performClick();
		// Back discards the thumbnail choice, so the default stays R.drawable.a.
		assertEquals(R.drawable.a, AppSettings.getDefaultWallpaper());
		assertTrue(activity.isFinishing());
	}
}
