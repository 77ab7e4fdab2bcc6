/*
 * Backspace for the PIN pad: removes the last entered digit from PasswordView.enteredDigits and
 * turns its dot back to hollow.
 */
package com.dravalor.hdwallpaper.view;

import android.view.View;

import com.pramcorp.jugkookbtswallpaper.R;

final class PasswordCancelListener implements View.OnClickListener {
	final PasswordView passwordView;

	PasswordCancelListener(PasswordView passwordView) {
		this.passwordView = passwordView;
	}

	@Override
	public final void onClick(View v) {
		// The checks run in rising order, so each click removes at most one digit. For example,
		// with three digits only the third check matches, and it leaves two digits, which no later
		// check matches. An empty list changes nothing.
		if (passwordView.enteredDigits.size() == 1) {
			passwordView.enteredDigits.remove(0);
			passwordView.firstDot.setImageResource(R.drawable.hollow_point);
		}
		if (passwordView.enteredDigits.size() == 2) {
			passwordView.enteredDigits.remove(1);
			passwordView.secondDot.setImageResource(R.drawable.hollow_point);
		}
		if (passwordView.enteredDigits.size() == 3) {
			passwordView.enteredDigits.remove(2);
			passwordView.thirdDot.setImageResource(R.drawable.hollow_point);
		}
		if (passwordView.enteredDigits.size() == 4) {
			passwordView.enteredDigits.remove(3);
			passwordView.fourthDot.setImageResource(R.drawable.hollow_point);
		}
	}
}
