/*
 * Reads scrollView and selectedIndex from the activity only when it runs, so it uses whatever
 * selection holds at that moment. An index of 6 or more scrolls fully right, and 5 or less scrolls
 * fully left.
 */
package com.dravalor.hdwallpaper.activity;

import android.view.View;

/**
 * Scrolls the thumbnail strip to the half that holds the selection, once it has been laid out.
 */
final class DelayedScrollTask implements Runnable {
	final WallpaperActivity activity;

	DelayedScrollTask(WallpaperActivity wallpaperActivity) {
		activity = wallpaperActivity;
	}

	@Override
	public final void run() {
		activity.scrollView.fullScroll(activity.selectedIndex > 5 ? View.FOCUS_RIGHT : View.FOCUS_LEFT);
	}
}
