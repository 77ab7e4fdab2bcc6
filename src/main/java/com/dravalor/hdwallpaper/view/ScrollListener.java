/*
 * ThumbClickListener calls this with userDrag set to true for a tap.
 */
package com.dravalor.hdwallpaper.view;

/**
 * Told which thumbnail the strip moved to, and whether the user did it.
 */
public interface ScrollListener {
	void onScroll(boolean userDrag, int index);
}
