/*
 * Backspace handler for the four-digit password entry: it removes the last entered digit, resets
 * that digit's dot to the empty frame and then has the activity redraw the dots.
 */
package com.dravalor.hdwallpaper.activity;

import android.view.View;

import com.pramcorp.jugkookbtswallpaper.R;

final class PasswordDeleteListener implements View.OnClickListener {
	final PasswordActivity activity;

	PasswordDeleteListener(PasswordActivity passwordActivity) {
		activity = passwordActivity;
	}

	@Override
	public final void onClick(View v) {
		// The checks run in ascending size order so each click removes one digit. With three
		// digits the first two checks fail, the third removes index 2, and the fourth then sees
		// size 2. An empty list removes nothing.
		if (activity.passwordInput.size() == 1) {
			activity.passwordInput.remove(0);
			activity.dot1.setImageResource(R.drawable.password_input_frame);
		}
		if (activity.passwordInput.size() == 2) {
			activity.passwordInput.remove(1);
			activity.dot2.setImageResource(R.drawable.password_input_frame);
		}
		if (activity.passwordInput.size() == 3) {
			activity.passwordInput.remove(2);
			activity.dot3.setImageResource(R.drawable.password_input_frame);
		}
		if (activity.passwordInput.size() == 4) {
			activity.passwordInput.remove(3);
			activity.dot4.setImageResource(R.drawable.password_input_frame);
		}
		activity.refreshDots();
	}
}
