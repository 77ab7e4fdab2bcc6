/*
 * Saves the selection before removing the picker from its parent. The stored type is the box
 * position, and 0 is also what AppSettings returns when nothing was saved.
 */
package com.dravalor.hdwallpaper.view;

import android.view.View;
import android.view.ViewGroup;

final class AnimationConfirmListener implements View.OnClickListener {
	final AnimationPickerView pickerView;

	AnimationConfirmListener(AnimationPickerView animationPickerView) {
		pickerView = animationPickerView;
	}

	/**
	 * Stores the selection and closes the picker.
	 */
	@Override
	public final void onClick(View v) {
		pickerView.settings.setAnimationType(pickerView.selectedIndex);
		((ViewGroup) pickerView.getParent()).removeView(pickerView);
	}
}
