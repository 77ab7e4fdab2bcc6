/*
 * Holds the ScrollListener that thumbnail clicks report to. setSelectedIndex walks every child, so
 * an index outside the range leaves all children unselected at 0.4 alpha.
 */
package com.dravalor.hdwallpaper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Row of wallpaper thumbnails; the selected one is shown at full opacity, the others dimmed.
 */
public final class ImageViewGroup extends LinearLayout {
	private ScrollListener scrollListener;

	public ImageViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollListener(ScrollListener listener) {
		scrollListener = listener;
	}

	public ScrollListener getScrollListener() {
		return scrollListener;
	}

	public void setSelectedIndex(int index) {
		for (int i = 0; i < getChildCount(); i++) {
			// The selected state is set along with alpha, so state-list drawables on the
			// thumbnails can react to it.
			getChildAt(i).setSelected(i == index);
			getChildAt(i).setAlpha(i == index ? 1f : 0.4f);
		}
	}
}
