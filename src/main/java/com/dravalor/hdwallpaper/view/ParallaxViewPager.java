/*
 * Draws its own background in dispatchDraw, before the children, while setBackgroundDrawable only
 * stores the drawable. The bounds are offset by scrollX so the image stays in view while pages
 * scroll.
 */
package com.dravalor.hdwallpaper.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Pager whose background, one eighth wider than the pager, slides across that extra width as the
 * pager moves from its first page to its last.
 */
public final class ParallaxViewPager extends ViewPager {
	private Drawable parallaxBackground;
	private int pageCount = 1;

	public ParallaxViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Opens on the last page.
	 */
	public void setPageCount(int count) {
		pageCount = count;
		setCurrentItem(count - 1, false);
	}

	@Override
	public void setBackgroundDrawable(Drawable background) {
		parallaxBackground = background;
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (parallaxBackground != null) {
			int extra = getWidth() / 8;
			int range = getWidth() * (pageCount - 1);
			// Example: width 800 and 3 pages give extra 100 and range 1600. At scrollX 800, left
			// is 800 - 50 = 750, so the image sits 50 px left of the visible edge. With one page
			// range is 0 and the image does not shift.
			int left = getScrollX() - (range > 0 ? extra * getScrollX() / range : 0);
			parallaxBackground.setBounds(left, 0, left + getWidth() + extra, getHeight());
			parallaxBackground.draw(canvas);
		}
		super.dispatchDraw(canvas);
	}
}
