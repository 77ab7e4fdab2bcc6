/*
 * Detaches the picker view from its parent without calling setAnimationType, so the box checked in
 * the picker is not saved.
 */
package com.dravalor.hdwallpaper.view;

import android.view.View;
import android.view.ViewGroup;

final class AnimationBackListener implements View.OnClickListener {
	final AnimationPickerView pickerView;

	AnimationBackListener(AnimationPickerView animationPickerView) {
		pickerView = animationPickerView;
	}

	/**
	 * Closes the picker and keeps the stored type.
	 */
	@Override
	public final void onClick(View v) {
		((ViewGroup) pickerView.getParent()).removeView(pickerView);
	}
}
