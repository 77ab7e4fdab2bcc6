/*
 * Each box gets its own listener holding that box's index. A click writes the index to the
 * picker's selectedIndex and lets syncCheckBoxes redraw every box from it.
 */
package com.dravalor.hdwallpaper.view;

import android.view.View;

final class AnimationCheckListener implements View.OnClickListener {
	final AnimationPickerView pickerView;
	final int index;

	AnimationCheckListener(AnimationPickerView animationPickerView, int boxIndex) {
		pickerView = animationPickerView;
		index = boxIndex;
	}

	/**
	 * Makes this box the only checked one.
	 */
	@Override
	public final void onClick(View v) {
		pickerView.selectedIndex = index;
		AnimationPickerView.syncCheckBoxes(pickerView);
	}
}
