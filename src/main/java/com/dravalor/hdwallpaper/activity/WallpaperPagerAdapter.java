/*
 * Reads the activity's wallpaperIds array both for the page count and for each page's drawable, so
 * the array must be set before the pager asks for pages. Each page is built fresh in
 * instantiateItem and returned as its own key, which isViewFromObject checks by identity.
 */
package com.dravalor.hdwallpaper.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The wallpaper pager's pages: one full-size image per wallpaper.
 */
final class WallpaperPagerAdapter extends PagerAdapter {
	final WallpaperActivity activity;

	WallpaperPagerAdapter(WallpaperActivity wallpaperActivity) {
		activity = wallpaperActivity;
	}

	@Override
	public int getCount() {
		return activity.wallpaperIds.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView view = new ImageView(activity);
		// CENTER_CROP fills the page and trims the overflow while keeping the image's aspect
		// ratio.
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		view.setImageResource(activity.wallpaperIds[position]);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
