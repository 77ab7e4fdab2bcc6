/*
 * Built with a fixed thumbnail index. The clicked view's parent is cast to ImageViewGroup, so this
 * listener fits only views placed directly in that strip.
 */
package com.dravalor.hdwallpaper.activity;

import android.view.View;

import com.dravalor.hdwallpaper.view.ImageViewGroup;

/**
 * A tap on a thumbnail marks it in the strip and tells the strip's listener, as a drag.
 */
final class ThumbClickListener implements View.OnClickListener {
	final WallpaperActivity activity;
	final int index;

	ThumbClickListener(WallpaperActivity wallpaperActivity, int thumbIndex) {
		activity = wallpaperActivity;
		index = thumbIndex;
	}

	@Override
	public final void onClick(View v) {
		ImageViewGroup group = (ImageViewGroup) v.getParent();
		group.setSelectedIndex(index);
		// A ScrollListener must have been set on the strip before any thumbnail is tapped.
		group.getScrollListener().onScroll(true, index);
	}
}
