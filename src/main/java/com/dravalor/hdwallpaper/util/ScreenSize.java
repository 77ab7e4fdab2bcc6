/*
 * Each call reads the display metrics afresh. dpToPx rounds half up by adding 0.5 before the cast:
 * 3 dp at density 1.5 gives 4.5, then 5.0, then 5.
 */
package com.dravalor.hdwallpaper.util;

import android.content.Context;

/**
 * Screen size in pixels and dp conversion, from the display metrics.
 */
public final class ScreenSize {
	private ScreenSize() {
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
