/*
 * Pages are views built beforehand and taken from the pages list rather than created here. Each is
 * added to and removed from the pager as it scrolls in and out, so it must have no other parent
 * when instantiateItem adds it. The view itself serves as the page key.
 */
package com.dravalor.hdwallpaper.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * The lock screen's pages, from LockScreenView's pages list.
 */
final class LockPagerAdapter extends PagerAdapter {
	final LockScreenView lockScreenView;

	LockPagerAdapter(LockScreenView lockScreenView) {
		this.lockScreenView = lockScreenView;
	}

	@Override
	public int getCount() {
		return lockScreenView.pages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = (View) lockScreenView.pages.get(position);
		container.addView(page);
		return page;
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
